/*
 * Shows the price of a CxmOpenBoxData passed in the intent under DATA and offers two buttons. Each
 * navigates and then finishes this screen: one opens the first-order-free screen, the other opens
 * a single box with the same data.
 */
package com.telvito.qyyz.ui

import android.widget.TextView
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.presenter.MainPresenter
import kotlinx.android.synthetic.main.activity_new_pay_ment.*

class NewPaymentActivity :BaseActivity<MainPresenter>(){
    override fun getLayoutId(): Int {
        return R.layout.activity_new_pay_ment
    }

    override fun getTitles(): String {
        return ""
    }

    override fun initEvents() {
    // The extra must be present and of this type; a missing extra makes the cast to a non-null
    // type throw.
    val dataObj=intent.getSerializableExtra(DATA) as CxmOpenBoxData
        price.text=dataObj.price
        receive.setOnClickListener {
            Navigator.openFirstOrderFree(this)
            finish()
        }
        openbox.setOnClickListener {
            Navigator.openSingleBox(this,dataObj)
            finish()
        }
    }
    override fun initInjector() {

    }
    companion object{
        const val DATA="data_s"
    }
}
