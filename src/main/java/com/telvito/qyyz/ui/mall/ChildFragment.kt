/*
 * Shows one mall category's items in a two-column grid. Pages are loaded through the presenter, at
 * most one request per second, and arrive in setListData, which forwards them to callBack.
 * setSelectRange stores a filter range and display mode and resets paging. It loads at once only
 * while the fragment is visible; otherwise onFragmentVisble performs the pending load. A scroll
 * listener reports through Listener.onClick whether the title bar should show, and mVisibility
 * remembers the last state reported.
 */
package com.telvito.qyyz.ui.mall

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.MallChildContract
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.entity.RecommendEntity
import com.telvito.qyyz.entity.response.MallListTypeEntity
import com.telvito.qyyz.presenter.MallChildPresenter
import com.telvito.qyyz.ui.adapter.RecommendAdapter
import com.telvito.qyyz.utils.HomeDialogUtil
import com.telvito.qyyz.utils.flow.LogUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.util.Date

class ChildFragment : BaseListFragment<MallListEntity, MallChildPresenter>(), MallChildContract.View {
    /**
     * Range bounds passed to getData; both are cleared on pull-to-refresh when a range was set.
     */
    var mStartFb = ""
    var mEndFb = ""
    var mIndexType = 0 //0 滚动图布局  1 列表布局
    var misVisibleToUser = false //当前fragment是否可见
    /**
     * Last title visibility reported to the listener, used to avoid repeating the same report.
     */
    var mVisibility = false
    /**
     * False means setSelectRange asked for a load while hidden, and the next onFragmentVisble must
     * do it.
     */
    var isRefresh = true
    /**
     * A scroll is owed once data exists, done by setListData or onFragmentFirst.
     */
    var isLoad = false
    var l = 0L //上次请求时间，用于限制请求频率

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // Type 0 asks the presenter for point data; other types open the notice dialog with ids,
        // flagging whether type is 1, and empty ids are ignored.
        return RecommendAdapter { type: Int, ids: String ->
            if (type == 0) {
                mPresenter.getPointData()
            } else {
                if (TextUtils.isEmpty(ids)) return@RecommendAdapter
                HomeDialogUtil.getInstance().showSystemNoticeDialog(mActivity, ids, type == 1)
            }
        }
    }

    override fun getLayoutLayoutManager(): RecyclerView.LayoutManager {
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Items with index 0 fill both columns and others take one, so a full-width block is
            // followed by pairs; with no adapter every row is full width.
            override fun getSpanSize(position: Int): Int {
                if (listAdapter == null) return 2
                val data = listAdapter.data
                val item: MallListEntity = data.get(position) as MallListEntity
                return if (item.index == 0) {
                    2
                } else 1
            }
        }
        return manager
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With a range set, refresh clears it and calls the listener with (false, 0) instead of
        // requesting directly.
        pagerNumber = 1
        isRefresh = true
        if (!TextUtils.isEmpty(mStartFb)) {
            mStartFb = ""
            mEndFb = ""
            if (listener != null) {
                listener!!.onClick(false, 0)
            }
        } else {
            LogUtils.d(" ------ initUrl 1")
            initUrl()
        }
    }

    override fun initUrl() {
        val time = Date().time
        // Throttle: after a request at 5000 ms, a call at 5800 ms only closes the loading
        // indicator, while one at 6001 ms is sent.
        if (time - l > 1000L) {
            l = time
            // The category id comes from the arguments written by getInstance.
            mPresenter.getData(requireArguments().getString(IDS), pagerNumber, mStartFb, mEndFb)
        } else {
            closeLoding()
        }
    }

    fun setSelectRange(startFb: String, endFb: String, indexType: Int) {
        // This branch covers an empty range with list mode 0 before and after: it only resets
        // paging and marks a load as pending, without scrolling or loading now.
        if (TextUtils.isEmpty(startFb) && TextUtils.isEmpty(endFb) && indexType == 0 && mIndexType == 0) {
            mStartFb = startFb
            mEndFb = endFb
            mIndexType = indexType
            pagerNumber = 1
            isRefresh = false
            mVisibility = indexType != 0
        } else {
            mStartFb = startFb
            mEndFb = endFb
            mIndexType = indexType
            pagerNumber = 1
            isRefresh = false
            if (indexType == 0) {
                mVisibility = false
            } else {
                mVisibility = true
            }
            isLoad = true
            // With data present the list scrolls now; otherwise isLoad stays true so the scroll
            // happens when data arrives.
            if (listAdapter.data.size > 0) {
                isLoad = false
                scroll()
            }
            // While hidden, isRefresh stays false so onFragmentVisble loads later.
            if (misVisibleToUser) {
                isRefresh = true
                LogUtils.d(" ------ initUrl6")
                initUrl()
            }
        }
    }

    fun scroll() {
        // In mode 0 the list returns to the top; otherwise it moves to position 1, 36 dp down,
        // e.g. 108 px at density 3.
        if (list == null) return
        if (list.layoutManager == null) return
        (list.layoutManager as GridLayoutManager)
                .scrollToPositionWithOffset((if (mIndexType == 0) 0 else 1), SizeUtils.dp2px((if (mIndexType == 0) 0 else 36).toFloat()))
    }

    fun visble() {
        misVisibleToUser = true
    }

    override fun onFragmentVisble() {
        super.onFragmentVisble()
        misVisibleToUser = true
        // Performs the load that setSelectRange deferred.
        if (!isRefresh) {
            isRefresh = true
            LogUtils.d(" ------ initUrl5")
            initUrl()
        } else {
            if (listAdapter.data.size > 0) {
                val item: MallListEntity = listAdapter.data.get(0) as MallListEntity
                if (item.seckillBoxVoListBeans != null && item.seckillBoxVoListBeans!!.size > 0) {
                    val bean: RecommendEntity.SeckillBoxVoListBean = item.seckillBoxVoListBeans!!.get(0)
                    // The span is segmentEndTime minus now in seconds, so a value below -1 means
                    // the first seckill segment ended over a second ago and page 1 is reloaded.
                    val time: Long = TimeUtils.getTimeSpanByNow(bean.segmentEndTime, 1000)
                    if (time < -1) {
                        isRefresh = true
                        pagerNumber = 1
                        LogUtils.d(" ------ initUrl4")
                        initUrl()
                    }
                }
            }
        }
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        misVisibleToUser = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_child
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 移动到一定高度 再展示title
                if (mIndexType == 0) {
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val position: Int = layoutManager.findFirstVisibleItemPosition()
                    // In mode 0, while item 0 is at the top, the title shows once its bottom edge
                    // is less than 36 dp down, e.g. height 600 and top -570 give 30 px, below 108
                    // px at density 3.
                    if (position == 0) {
                        val height: Int = layoutManager.findViewByPosition(0)!!.height
                        val top: Int = layoutManager.findViewByPosition(0)!!.top
                        var visibility = false
                        if (height + top < SizeUtils.dp2px(36f)) visibility = true
                        // Only visible-to-visible is skipped, so a hidden state is reported on
                        // every scroll event.
                        if (mVisibility && visibility) return
                        mVisibility = visibility
                        if (listener != null) {
                            listener!!.onClick(mVisibility, 1)
                        }
                    } else {
                        // Past the first item, or in list mode, the title is visible and only the
                        // change is reported.
                        if (!mVisibility) {
                            if (listener != null) {
                                listener!!.onClick(true, 1)
                            }
                        }
                        mVisibility = true
                    }
                } else {
                    if (!mVisibility) {
                        if (listener != null) {
                            listener!!.onClick(true, 1)
                        }
                    }
                    mVisibility = true
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        if (isLoad) {
            isLoad = false
            // A scroll owed from setSelectRange waits 500 ms after first display.
            Handler().postDelayed({ scroll() }, 500)
        }
        // First display loads only when the list is still empty.
        if (listAdapter.data.size == 0 && refreshLayout != null) {
            LogUtils.d(" ------ initUrl3")
            initUrl()
        }
        if (listener != null) {
            val type: Int = requireArguments().getInt(INDEX)
            // Tab index 0 tells the listener after a 500 ms delay; other tabs tell it at once.
            if (type == 0) {
                Handler().postDelayed({ listener!!.onNextUpData(type) }, 500)
            } else {
                listener!!.onNextUpData(type)
            }
        }
    }

    fun onFirstRefresh() {
        // Loads only if nothing has been shown yet, so repeated calls do not refetch.
        if (refreshLayout != null && listAdapter.data.size == 0) {
            initUrl()
        }
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    fun isVisibility(): Boolean {
        // List mode always reports the title as visible.
        return if (mIndexType == 0) {
            mVisibility
        } else true
    }

    interface Listener {
        fun onClick(visible: Boolean, i: Int)
        fun onNextUpData(position: Int)
    }

    var listener: Listener? = null
    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * The add flag is not used here; data goes to callBack, then any owed scroll runs.
     */
    override fun setListData(data: List<MallListEntity>, add: Boolean) {
        callBack.onNext(data as ArrayList<MallListEntity>?)
        if (isLoad) {
            scroll()
            isLoad = false
        }
    }

    override fun onErrors() {
        // Errors reach callBack as a Throwable with an empty message.
        callBack.onError(Throwable(""))
    }

    override fun loadPointData(isOnClick: Boolean) {
        // True starts the refresh layout's automatic refresh; false opens the killer screen
        // through Navigator.
        if (isOnClick) {
            refreshLayout.autoRefresh()
        } else {
            Navigator.openKiller(context as Activity)
        }
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_shop
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    companion object {
        var IDS = "IDS"
        var INDEX = "INDEX"

        @JvmStatic
        fun getInstance(d: MallListTypeEntity, index: Int): ChildFragment {
            val args = Bundle()
            val fragment = ChildFragment()
            args.putString(IDS, d.id)
            args.putInt(INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
