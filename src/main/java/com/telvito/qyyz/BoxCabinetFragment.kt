/*
 * Shows a two-page pager of boxes and goods with a status-bar spacer and two tabs whose selected
 * state follows the current page. Child pages report their item counts through the Listener given
 * to BoxCabinetAdapter, and those counts become the tab labels. The presenter's getUserTreasure is
 * requested on resume, on unhide and when a child asks for it. setUserTreasure compares each
 * result with the previous snapshot in mData and refreshes only the pages whose count changed.
 */
package com.telvito.qyyz

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.BarUtils
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.contract.SettingFragmentContract
import com.telvito.qyyz.entity.response.ByGoodsContEntity
import com.telvito.qyyz.entity.response.LoginEntity
import com.telvito.qyyz.entity.response.TreasureEntity
import com.telvito.qyyz.presenter.BoxCabinetPresenter
import com.telvito.qyyz.ui.adapter.BoxCabinetAdapter

import kotlinx.android.synthetic.main.fragment_box_cabinet.*

class BoxCabinetFragment : BaseLazyLoadFragment<BoxCabinetPresenter>(), SettingFragmentContract.View {

    override fun getLayoutId(): Int {
        return R.layout.fragment_box_cabinet
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()

        // Page 0 is the pager's default page, so the left tab starts selected.
        leftTab.isSelected = true

        rightTab.isSelected = false

        // onPageSelected sets the same flags, so swipes keep the tabs in step with the pager as
        // taps do.
        leftTab.setOnClickListener {
            vpPager.currentItem = 0
            leftTab.isSelected = true
            rightTab.isSelected = false
        }
        rightTab.setOnClickListener {
            vpPager.currentItem = 1
            leftTab.isSelected = false
            rightTab.isSelected = true
        }
        bar.height = BarUtils.getStatusBarHeight()

        // Child pages call back through this listener to update labels and to request fresh
        // counts.
        boxCabinetAdapter = BoxCabinetAdapter(childFragmentManager, object : BoxChildFragment.Listener {

            override fun onRefreshTab() {
                if (mPresenter != null) {
                    mPresenter.getUserTreasure()
                }
            }

            // Any count of zero or less, for example -1, is shown as 0.
            override fun setLeftText(index: Int) {
                boxTab.text = if (index > 0) "盒子($index)" else "盒子(0)"
            }

            override fun setRightText(index: Int) {
                goodsTab.text = if (index > 0) "物品($index)" else "物品(0)"
            }
        })
        vpPager.adapter = boxCabinetAdapter

        vpPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                leftTab.isSelected = position == 0
                rightTab.isSelected = position == 1
            }

        })
    }

    override fun setUserData(data: LoginEntity?) {
    }

    override fun setEmpty() {
    }

    // Last treasure snapshot; null means there is nothing to compare against, so both pages must
    // be refreshed.
    var mData:TreasureEntity ?= null

    // Clearing mData makes the next setUserTreasure take its first-result branch and reload both
    // pages.
    override fun onErrors() {
        boxTab.text = "盒子(0)"
        goodsTab.text = "物品(0)"
        mData = null
    }

    override fun setOrderData(data: ByGoodsContEntity) {
    }

    // Example: a previous 3 boxes and 5 goods followed by 3 and 4 refreshes only page 1, then
    // stores the new snapshot.
    override fun setUserTreasure(entity: TreasureEntity) {
        if(mData != null){
            if(entity.boxCount != mData!!.boxCount) {
                boxCabinetAdapter!!.refresh(0)
            }
            if(entity.goodsCount != mData!!.goodsCount) {
                boxCabinetAdapter!!.refresh(1)
            }
            mData = entity
        }else{
            mData = entity
            if (boxCabinetAdapter != null){
                boxCabinetAdapter!!.refresh(0)
                boxCabinetAdapter!!.refresh(1)
            }
        }
    }

    // Assigned in initViews; the comparison branch of setUserTreasure dereferences it with !!.
    var boxCabinetAdapter: BoxCabinetAdapter? = null

    override fun onResume() {
        super.onResume()

        if (mPresenter != null) {
            mPresenter.getUserTreasure()
        }
    }

    // Covers fragments shown through hide/show transactions, where onResume is not called again.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden && mPresenter != null) {
            mPresenter.getUserTreasure()
        }
    }

    override fun commitState() {
    }
}
