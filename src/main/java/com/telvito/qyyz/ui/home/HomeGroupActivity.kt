/*
 * Hosts the group screen layout and makes the status bar transparent after the base status bar
 * setup. It injects nothing and wires no events of its own.
 */
package com.telvito.qyyz.ui.home

import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.MainPresenter
import com.telvito.qyyz.widget.plus.StatusBarPlus

class HomeGroupActivity : BaseActivity<MainPresenter?>(){

    override fun getLayoutId(): Int {
        return R.layout.activity_home_group
    }

    override fun initInjector() {
    }

    override fun initEvents() {
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this,false);
    }

}
