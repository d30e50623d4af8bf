/*
 * Shows a vertical list of shipment trace entries for one order. initEvents attaches a
 * LogisticsAdapter to rv_list and requests data for the ORDERID extra. setListData then puts the
 * returned TracesBean list into that adapter.
 */
package com.telvito.qyyz.ui.order

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.LogisticsContract
import com.telvito.qyyz.entity.KdStateEntity
import com.telvito.qyyz.presenter.LogisticPresenter
import com.telvito.qyyz.ui.adapter.LogisticsAdapter

class LogisticsActivity : BaseActivity<LogisticPresenter>(), LogisticsContract.View {

    var adapter: LogisticsAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_logistics
    }

    override fun initEvents() {
        findViewById<RecyclerView>(R.id.rv_list).layoutManager= LinearLayoutManager(this)
        adapter= LogisticsAdapter()
        findViewById<RecyclerView>(R.id.rv_list).adapter= adapter
        // If the ORDERID extra is absent, getStringExtra passes null to the presenter.
        mPresenter.getListData(intent.getStringExtra("ORDERID"))
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * This LogisticsContract.View callback relies on the adapter that initEvents has already
     * created.
     */
    override fun setListData(data: MutableList<KdStateEntity.TracesBean>) {
        dismiss()
        adapter!!.setNewInstance(data)
    }
}
