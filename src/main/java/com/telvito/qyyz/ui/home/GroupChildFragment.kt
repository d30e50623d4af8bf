/*
 * Shows paged group activities for the type string in its arguments; the type "1" also switches
 * the adapter and the child layout to their selected style. Page requests go to the presenter with
 * the current page number, and results come back through setGroupListData, which feeds the base
 * list's callBack. The adapter's row callback asks the presenter for either an award list or a box
 * list. Their answers return through awardList and loadBoxList, and each opens a dialog.
 */
package com.telvito.qyyz.ui.home

import android.os.Bundle
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.presenter.GroupPresenter
import com.telvito.qyyz.ui.adapter.GroupListChildAdapter
import com.telvito.qyyz.utils.HomeDialogUtil
import com.telvito.qyyz.widget.dialog.GroupBoxListDialog

class GroupChildFragment : BaseListFragment<MhGroupActivityVo, GroupPresenter>(), GroupContract.View {
    override fun getLayoutId(): Int {
        return R.layout.fragment_group_child
    }
    companion object{

        var TYPE = "TYPE"

        //点击盲盒拼团里面的开奖列表
        const val GROUP_LIST = 0
        //点击盲盒拼团里的盒子列表
        const val BOX_LIST = 1
        /**
         * Stores type under the TYPE key, which getListAdapter, initUrl and initViews read back.
         */
        fun getInstance(type: String): GroupChildFragment {
            val bundle = Bundle()
            val groupChildFragment = GroupChildFragment()
            bundle.putString(TYPE, type)
            groupChildFragment.arguments = bundle
            return groupChildFragment
        }
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_group
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *>? {
        return GroupListChildAdapter(requireArguments().getString(TYPE).equals("1")) { type, bean, adapter ->
            when (type) {
                GROUP_LIST -> {
                    mPresenter.getAwardList(bean,adapter)
                }
                BOX_LIST -> {
                    mPresenter.getBoxList(bean.groupBoxId.toInt())
                }
            }
        }
    }

    override fun initUrl() {
        // Footers are cleared before each request, so a no-more footer left by an earlier empty
        // page does not stay.
        listAdapter.removeAllFooterView()
        mPresenter.getGroupListData(pagerNumber, requireArguments().getString(TYPE))
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<LinearLayout>(R.id.childLayout).isSelected =
            requireArguments().getString(TYPE).equals("1")

        // Loading restarts from page 1 each time the views are set up.
        pagerNumber = 1
        initUrl()
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun setGroupListData(data: MutableList<MhGroupActivityVo>) {
        // The cast requires the presenter to hand over an ArrayList. An empty page means there is
        // no more data, so the no-more footer is added.
        callBack.onNext(data as ArrayList<MhGroupActivityVo>)
        if (data.size == 0) {
            listAdapter.addFooterView(layoutInflater.inflate(R.layout.layout_no_more, null, false))
        }
    }

    override fun loadBoxList(data: CombinationEntity?) {
        GroupBoxListDialog.getInstance()
            .setData(data)
            .show(childFragmentManager, "GroupBoxListDialog")
    }

    override fun awardList(data: java.util.ArrayList<GroupAwardListEntity>, data1: MhGroupActivityVo, adapter: Boolean) {
        HomeDialogUtil.getInstance().setCreateGroupBooking(requireContext(), data, data1, adapter)
    }


}
