/*
 * Shows a two-column grid of redeemable items, loaded page by page through RedeemCouponsPresenter,
 * and handles redeeming one. initEvents starts the first load with initUrl, and the presenter
 * hands each page back through setData, which forwards it to the base list's callBack. Tapping an
 * item calls getCoupons on the presenter, throttled by the time field. The presenter then answers
 * with setCouponsDialog, which shows the result and routes the user by gift type.
 */
package com.telvito.qyyz.ui

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.RedeemCouponsContract
import com.telvito.qyyz.entity.BeanExchangeListEntity
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.MhBeanExchangeEntity
import com.telvito.qyyz.presenter.RedeemCouponsPresenter
import com.telvito.qyyz.ui.adapter.RedeemCouponsListAdapter
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.widget.plus.StatusBarPlus

import per.goweii.anylayer.AnyLayer

/**
 * 优惠券
 */
class RedeemCouponsActivity : BaseListActivity<BeanExchangeListEntity, RedeemCouponsPresenter>(), RedeemCouponsContract.View {

    override fun getEmptyText(): Int {
        return R.string.text_empty_shop
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getLayoutLayoutManager(): RecyclerView.LayoutManager {
       return GridLayoutManager(this,2)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return RedeemCouponsListAdapter(){
            // ignore repeated taps within one second
            val currentTime=System.currentTimeMillis()
            // Rejected taps do not update time, so the window runs from the last accepted tap: if
            // a tap is accepted at 5000 ms, one at 5800 is dropped (800 is not over 1000) and one
            // at 6001 goes through.
            if (currentTime-time>1000){
                this.time=currentTime
                mPresenter.getCoupons(it)
            }
        }
    }

    override fun initEvents() {
        super.initEvents()
        initUrl()
    }

    override fun initUrl() {
        mPresenter.getData(pagerNumber)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_redeem_coupons
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun setData(data: MutableList<BeanExchangeListEntity>) {
      // The cast requires the presenter to pass an ArrayList; any other MutableList type throws
      // ClassCastException here.
      callBack.onNext(data as ArrayList<BeanExchangeListEntity>)
    }



    /**
     * Fills the dialog from the list item (frame image, cost and name) and uses the redemption
     * result only on the enter button to decide where to go.
     */
    override fun setCouponsDialog(data: BeanExchangeListEntity,da: MhBeanExchangeEntity) {
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_redeem_coupons)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData { layer ->
                val title=layer.getView<TextView>(R.id.title)
                val subtitle=layer.getView<TextView>(R.id.subtitle)
                val image=layer.getView<ImageView>(R.id.image)
                ImageLoader.load(this,image,data.giftFrameImg)
                subtitle.text="本次消耗${data.giftFb}奇豆"
                title.text="兑换成功 ${data.giftName}"
                layer.getView<View>(com.xm.cxmkj.R.id.close).setOnClickListener {
                    layer.dismiss()
                }
                layer.getView<View>(com.xm.cxmkj.R.id.enter).setOnClickListener {
                    // giftType "1" and "2" open the same stock screen with index 1 and 0, "4"
                    // passes multiCount as text plus whether it exceeds 1, and "5" wraps the
                    // result's fields in a BoxEntity; any other value navigates nowhere, but the
                    // dialog still closes below.
                    when(da.giftType){
                        "1"->{
                            Navigator.openStock(this,1)
                        }
                        "2"->{
                            Navigator.openStock(this,0)
                        }
                        "4"->{
                            Navigator.openNewNote(mActivity, data.id.toString(),da.multiCount.toString(),da.multiCount>1,da.couponId.toString())
                        }
                        "5"->{
                            Navigator.openProduct(this,BoxEntity(da.id,da.name,da.icon,da.price,da.levelList))
                        }
                        "6"->{
                            Navigator.openMore(this,0)
                        }
                    }
                    layer.dismiss()
                }

            }
            .show()
    }
    /**
     * Time in milliseconds of the last accepted tap; starting at 0 lets the first tap through.
     */
    var time =0L

}
