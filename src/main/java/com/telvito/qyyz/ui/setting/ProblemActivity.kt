/*
 * Shows a list of help questions that arrives in a single call, with paging and pull-to-refresh
 * turned off, plus buttons that open customer-service chat or feedback. Expanding one question
 * collapses every other open one after a short delay, so at most one stays expanded.
 */
package com.telvito.qyyz.ui.setting

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.ProblemContract
import com.telvito.qyyz.entity.ProblemEntity
import com.telvito.qyyz.presenter.ProblemPresenter
import com.telvito.qyyz.ui.adapter.ProblemAdapter
import java.util.ArrayList

class ProblemActivity : BaseListActivity<ProblemEntity, ProblemPresenter>(), ProblemContract.View {

    override fun getEmptyText(): Int {
        return R.string.text_empty_problem
    }

    override fun getTitles(): String {
        return "超享买客服"
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The callback receives the index of the row just toggled. After 200 ms, every other open
        // row is closed and redrawn. For example, with rows 0 and 2 open, tapping row 3 closes
        // rows 0 and 2.
        return ProblemAdapter{
            val handler = Handler()
            handler.postDelayed({
                val iterator = (listAdapter.data as ArrayList<ProblemEntity>).iterator()
                var i = 0
                while (iterator.hasNext()) {
                    val index = i++
                    val next = iterator.next()
                    if (index != it && next.isOpen) {
                            next.isOpen = false
                            listAdapter.notifyItemChanged(index)
                    }
                }
            },200)
        }
    }

    override fun onReload() {
        super.onReload()
        initUrl()
    }

    override fun initEvents() {
        super.initEvents()
        initUrl()
    }

    override fun initUrl() {
        mPresenter.getListData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_problem
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun setListData(data: List<ProblemEntity>?) {
        // The whole list arrives at once, so the page is reset to 1 and both load-more and refresh
        // are turned off after the data is handed over.
        pagerNumber = 1
        getCallBack().onNext(data as ArrayList<ProblemEntity>)
        setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
    }

    override fun onClicks(view: View?) {
        // Identifies which button was clicked by comparing the view against each button found by
        // its id.
        if (view == findViewById<TextView>(R.id.openQy)) {
            Navigator.openQiyukf(this, "", getString(R.string.text_user_setting))
        } else if (view == findViewById<TextView>(R.id.openFeedback)) {
            Navigator.openFeedback(this)
        }
    }

}
