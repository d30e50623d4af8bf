/*
 * Lists the coupons that can be used on a box purchase, fetched in one request built from the box
 * id and count extras. The list has no paging: load-more is turned off both at start-up and after
 * data arrives. Failures are passed to the base list callback as an error.
 */
package com.telvito.qyyz.ui.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.SelectorCouponContract
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.presenter.SelectorCouponPresenter
import com.telvito.qyyz.ui.adapter.SelectCouponAdapter
import java.util.ArrayList

/**
 * 选择优惠卷
 */
class SelectorCouponActivity : BaseListActivity<CouponEntity, SelectorCouponPresenter>(),
    SelectorCouponContract.View {
    override fun getEmptyText(): Int {
        return R.string.text_coupon_empty
    }

    override fun getEmptyImage(): Int {
        return R.drawable.icon_coupon_empty
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return SelectCouponAdapter()
    }

    override fun initEvents() {
        super.initEvents()
        initUrl()
        setEnableLoadMore(false)
    }

    override fun initUrl() {
        // A missing BOX_DATA extra is sent as -1 and a missing BOX_COUNT as 0.
        mPresenter.getEffectiveCoupon(intent.getIntExtra(BOX_DATA, -1),
            intent.getIntExtra(BOX_COUNT, 0))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_selector_coupon
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun loadAvailableCoupon(paging: List<CouponEntity>) {
        // The page must be an ArrayList for this cast. Load-more is turned off again after each
        // delivery, so the list stays a single page.
        getCallBack().onNext(paging as ArrayList<CouponEntity>)
        setEnableLoadMore(false)
    }

    override fun onErrors() {
        // Reports the failure to the list callback with an empty message.
        getCallBack().onError(Throwable(""))
    }

    companion object {
        val BOX_DATA = "boxData"
        val ITEM_DATA = "ITEM_DATA"
        val BOX_COUNT = "boxCount"
    }
}
