/*
 * Shows two lists built from one presenter response: daily tasks and chess-play awards. initEvents
 * sets up both layout managers and asks the presenter for data, which comes back through
 * showListData and gets a fresh adapter per list. Tapping a row's button forwards that item to the
 * presenter. A reward reaches showReward, and closing its dialog reloads the data, so both lists
 * are rebuilt with current labels.
 */
package com.telvito.qyyz.ui

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.DailyTaskContract
import com.telvito.qyyz.entity.MhChessCombinationVoEntity
import com.telvito.qyyz.presenter.DailyTaskPresenter
import com.telvito.util.CommonDialogUtil
import com.telvito.qyyz.widget.plus.StatusBarPlus

class DailyTasksActivity:BaseActivity<DailyTaskPresenter>(),DailyTaskContract.View{

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_tasks
    }

    override fun initEvents() {
        // Layout managers are attached once here, before the data request, so the adapters set
        // later in showListData can lay out right away.
        findViewById<RecyclerView>(R.id.task_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.award_list).layoutManager = LinearLayoutManager(this)
        mPresenter.getListData()
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * Each call replaces both adapters instead of updating their data, so a reload after a reward
     * rebuilds the lists from the new entity.
     */
    override fun showListData(data: MhChessCombinationVoEntity) {
        findViewById<RecyclerView>(R.id.task_list).adapter = object :
            BaseQuickAdapter<MhChessCombinationVoEntity.ActivityTaskVoListDTO, BaseViewHolder>(R.layout.item_daily_task, data.activityTaskVoList) {
            override fun convert(holder: BaseViewHolder, item: MhChessCombinationVoEntity.ActivityTaskVoListDTO) {
                holder.setText(R.id.tv_task_name, item.taskName)
                    .setText(R.id.tv_task_button, if (item.isFinish == "1") "已完成" else "去完成")
                holder.getView<TextView>(R.id.tv_task_button).setOnClickListener {
                    // Taps on finished tasks do nothing; any other task is posted through the
                    // presenter.
                    if (item.isFinish != "1") mPresenter.postPlayChess(item)
                }
            }
        }
        findViewById<RecyclerView>(R.id.award_list).adapter = object :
            BaseQuickAdapter<MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO, BaseViewHolder>(R.layout.item_daily_task, data.mhPlayChessAndAwardVoList) {
            override fun convert(holder: BaseViewHolder, item: MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO) {
                holder.setText(R.id.tv_task_name, item.awardDialogText)
                    .setText(R.id.tv_task_button, when (item.status) { "1" -> "领取"; "2" -> "已领取"; else -> "未达成" })
                holder.getView<TextView>(R.id.tv_task_button).setOnClickListener {
                    // Claimed awards are still sent: the server answers why they can't be had again.
                    if (item.status != "0") mPresenter.postChessAward(item)
                }
            }
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
    }

    override fun showReward(data: String,name:String) {
        // The name is passed before the data here. The dialog's callback re-requests the list,
        // which returns through showListData and rebuilds both adapters.
        CommonDialogUtil.showGroupBookingAward(this, name, data) { mPresenter.getListData() }
    }

}
