package com.telvito.qyyz.ui

import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.DailyTaskContract
import com.telvito.qyyz.entity.MhChessCombinationVoEntity
import com.telvito.qyyz.presenter.DailyTaskPresenter
import com.telvito.qyyz.widget.plus.StatusBarPlus

class DailyTasksActivity:BaseActivity<DailyTaskPresenter>(),DailyTaskContract.View{

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_tasks
    }

    override fun initEvents() {

    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun showListData(data: MhChessCombinationVoEntity) {

    }

    override fun initStatusBar() {
        super.initStatusBar()
        // The status bar is made transparent after the base setup, so this overrides whatever the
        // base class applied.
        StatusBarPlus.setTransparent(this)
        // Passing true requests the light-background status bar mode.
        StatusBarPlus.setStatusBarMode(this, true)
    }

    override fun showReward(data: String,name:String) {

    }

}
