/*
 * Builds a two-tab group screen whose ViewPager2 pages are GroupChildFragment instances of type
 * "2" and "1". Tab taps and page swipes both end in select0 or select1. These mark the chosen tab,
 * flag tabLayout for page 1 and move the pager. The position field records the last page handled,
 * so repeated page events are skipped. The My Group button opens the group screen for a logged-in
 * user and the login screen otherwise, and back finishes the host activity.
 */
package com.telvito.qyyz.ui.home

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.presenter.MainPresenter
import com.telvito.qyyz.ui.adapter.GroupAdapter
import android.view.View

class HomeGroupFragment : BaseLazyLoadFragment<MainPresenter>() {
    var groupAdapter: GroupAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_group
    }

    override fun initViews() {
        super.initViews()
        setOnClick(
            requireView().findViewById<FrameLayout>(R.id.tab0),
            requireView().findViewById<FrameLayout>(R.id.tab1)
        )

        val fragments = ArrayList<BaseLazyLoadFragment<*>>()
        fragments.add(GroupChildFragment.getInstance("2"))
        fragments.add(GroupChildFragment.getInstance("1"))
        groupAdapter = GroupAdapter(requireActivity(), fragments)
        requireView().findViewById<ViewPager2>(R.id.groupPager).setAdapter(groupAdapter)
        requireView().findViewById<ViewPager2>(R.id.groupPager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Example: swiping to page 1 while position is 0 runs select1 and stores 1,
                    // and a later event for page 1 returns here without selecting again.
                    if (this@HomeGroupFragment.position == position) {
                        return
                    }
                    if (position == 0) {
                        select0()
                    } else {
                        select1()
                    }
                    this@HomeGroupFragment.position = position
                }
            })
        requireView().findViewById<ImageView>(R.id.MyGroup).setOnClickListener(View.OnClickListener {
            if (UserManager.getInstance().isLogin()) {
                Navigator.openGroup(context as Activity)
            } else {
                Navigator.openLogin(requireActivity())
            }
        })
        requireView().findViewById<ImageView>(R.id.back)
            .setOnClickListener(View.OnClickListener { requireActivity().finish() })
        // Page 0 is selected at start, matching position's initial value of 0.
        select0()

    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // This relies on initViews having created groupAdapter before the first visible load.
        groupAdapter!!.refresh()

    }

    fun select0() {
        requireView().findViewById<LinearLayout>(R.id.tabLayout).setSelected(false)
        requireView().findViewById<FrameLayout>(R.id.tab0).setSelected(true)
        requireView().findViewById<FrameLayout>(R.id.tab1).setSelected(false)
        requireView().findViewById<ViewPager2>(R.id.groupPager).setCurrentItem(0)

    }

    fun select1() {
        requireView().findViewById<FrameLayout>(R.id.tab0).setSelected(false)
        requireView().findViewById<FrameLayout>(R.id.tab1).setSelected(true)
        requireView().findViewById<LinearLayout>(R.id.tabLayout).setSelected(true)
        requireView().findViewById<ViewPager2>(R.id.groupPager).setCurrentItem(1)
    }

    /**
     * Index of the last page handled by the page callback, starting at 0.
     */
    var position = 0
    /**
     * Each given view routes its clicks to onViewClicked, and only tab0 and tab1 are passed in.
     */
    fun setOnClick(vararg ids: View) {
        for (id in ids) {
            id.setOnClickListener(View.OnClickListener { v -> onViewClicked(v) })
        }
    }

    fun onViewClicked(v: View) {
        // Each tab is looked up again in the root view for comparison. Views other than the two
        // tabs are ignored.
        if (v == requireView().findViewById<FrameLayout>(R.id.tab0)) {
            select0()
        } else if (v == requireView().findViewById<FrameLayout>(R.id.tab1)) {
            select1()
        }
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }


}
