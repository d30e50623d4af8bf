/*
 * Lists the user's collected goods as paged data on top of the shared list base. initUrl requests
 * the current page, and setListData and error pass results to the base's callback. An item
 * callback either opens the goods preview, remembering the item and position so onResume can
 * re-query its collection state, or asks the presenter to cancel it; cancelSuccessful then removes
 * the row.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.CollectionContract
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.presenter.CollectionPresenter
import com.telvito.qyyz.ui.adapter.CollectionAdapter
import kotlinx.android.synthetic.main.activity_collection.*

class CollectionActivity : BaseListActivity<MallListEntity, CollectionPresenter>(), CollectionContract.View {

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // When the flag is true, the item is remembered and its preview opened. When it is false,
        // the presenter cancels the collection for that position.
        return CollectionAdapter { p, data, isCancel ->
            if (isCancel) {
                mData = data
                this.p = p
                Navigator.openPreview(this, data.goodsId)
            } else mPresenter.cancelCommodity(p, data)
        }
    }

    override fun getLayoutLayoutManager(): RecyclerView.LayoutManager? {
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Two-column grid: items whose index is 1 take one column, and all others span
                // both. Two adjacent index-1 items therefore sit side by side, and before the
                // adapter exists every row gets full width.
                return if (listAdapter == null) 2 else if ((listAdapter.data as List<MallListEntity?>)[position]!!.index == 1) 1 else 2
            }
        }
        return gridLayoutManager
    }

    override fun initUrl() {
        mPresenter.getCollectionData(pagerNumber)
    }

    // Last previewed item and its position, with -1 meaning no preview yet.
    var mData: MallListEntity? = null
    var p = -1

    override fun onResume() {
        super.onResume()
        // Once an item has been previewed, every later resume asks the presenter about that item
        // again.
        if (mData != null && p != -1) mPresenter.getIsCollection(p, mData!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection
    }

    override fun initEvents() {
        super.initEvents()
        initUrl()
        layoutAction.visibility = View.VISIBLE
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    @OnClick(R.id.ivBack)
    fun onViewClicked(view: View) {
        if (view.id == R.id.ivBack) {
            finish()
        }
    }

    override fun cancelSuccessful(position: Int, data: MallListEntity?) {
        dismiss()
        // Removes the item object from the data and notifies only its position. When the list
        // becomes empty, an auto refresh lets the base reload or show the empty state.
        listAdapter!!.data.remove(data)
        listAdapter.notifyItemRemoved(position)
        if (listAdapter!!.data.size == 0) refreshLayout.autoRefresh()
    }

    override fun setListData(data: List<MallListEntity>) {
        dismiss()
        // The cast requires the presenter to hand over an ArrayList.
        callBack.onNext(data as ArrayList<MallListEntity>)
    }

    override fun error() {
        dismiss()
        // The failure is reported with an empty message.
        callBack.onError(Throwable(""))
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_collection
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getNextText(): String {
        return getString(R.string.text_collect_empty)
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // An empty-state click opens the main screen with argument 3.
        Navigator.openMain(this, 3)
    }
}
