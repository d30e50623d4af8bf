/*
 * Shows the about screen with a fixed version label and two text links; one opens web page 1
 * through the navigator and the other opens page 2.
 */
package com.telvito.qyyz.ui.setting

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.SettingPresenter
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity<SettingPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initInjector() {

    }

    override fun initEvents() {
        textVersion.text = "版本：v1.3.0"
        textYh.setOnClickListener { Navigator.openWeb(this, 1) }
        textYS.setOnClickListener { Navigator.openWeb(this, 2) }
    }
}
