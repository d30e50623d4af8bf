/*
 * Shows a two-page swipeable screen: each page is a GroupFragment created for type "1" or "2" and
 * held in a ViewPager2 through GroupAdapter. A TabLayout linked to the pager takes its tab titles
 * from the arrayGroup string array by page position. The GroupContract.View callbacks have empty
 * bodies, so this screen shows no presenter data itself.
 */
package com.telvito.qyyz.ui.setting

import androidx.viewpager2.widget.ViewPager2

import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.presenter.GroupPresenter
import com.telvito.qyyz.ui.adapter.GroupAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.util.ArrayList

/**
 * 我的拼团列表
 */
class GroupActivity : BaseActivity<GroupPresenter>(), GroupContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_assorted_list
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        // Titles are read by page index, so the array needs at least two entries to cover both
        // pages.
        val arrayGroup = resources.getStringArray(R.array.arrayGroup).toList()
        val list = ArrayList<BaseLazyLoadFragment<*>>()
        list.add(GroupFragment.getInstance("1"))
        list.add(GroupFragment.getInstance("2"))
        val stockPageAdapter = GroupAdapter(this, list)
        findViewById<ViewPager2>(R.id.vpPager).adapter = stockPageAdapter
        // attach() runs after the adapter is set, because TabLayoutMediator throws if the pager
        // has no adapter at attach time.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.vpPager), true, true) { tab, position ->
            tab.text = arrayGroup.get(position)
        }.attach()
    }

    override fun setGroupListData(data: List<MhGroupActivityVo>?) {
    }

    override fun loadBoxList(data: CombinationEntity?) {
    }

    override fun awardList(data: ArrayList<GroupAwardListEntity>?, d: MhGroupActivityVo?, types: Boolean) {
    }

}
