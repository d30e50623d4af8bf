/*
 * Confirms a sale by showing the string passed in the DATA extra. The back arrow and onViewClicked
 * both return to the main screen with 2.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import android.widget.TextView

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.MainPresenter

class SuccessSellGoodsActivity : BaseActivity<MainPresenter>() {


    companion object {
        /**
         * The key read in initEvents; if the extra is missing, getStringExtra returns null and the
         * number view shows no text.
         */
        var DATA: String = "DATA"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_success_sell_goods
    }

    override fun initInjector() {

    }

    override fun initEvents() {
        findViewById<TextView>(R.id.number).text = intent.getStringExtra(DATA)
        findViewById<View>(R.id.ivBack).setOnClickListener {
            Navigator.openMain(this, 2)
        }
    }

    fun onViewClicked(view: View) {
        Navigator.openMain(this, 2)
    }
}
