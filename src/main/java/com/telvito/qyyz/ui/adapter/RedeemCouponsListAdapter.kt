/*
 * Binds each BeanExchangeListEntity to one redeem row (image, name, price) and hands the whole
 * entity to onClick when the enter button is tapped.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.BeanExchangeListEntity
import com.telvito.qyyz.utils.ImageLoader

class RedeemCouponsListAdapter(var onClick: (item: BeanExchangeListEntity) -> Unit)
    : BaseQuickAdapter<BeanExchangeListEntity, BaseViewHolder>(R.layout.item_redeem_layout, null) {

    override fun convert(holder: BaseViewHolder, item: BeanExchangeListEntity) {
        ImageLoader.load(context, holder.getView<ImageView>(R.id.bxoImage), item.giftImg)
        holder.setText(R.id.title, item.giftName)
            .setText(R.id.textPrice, item.giftFb.toString())
        val enter = holder.getView<View>(com.xm.cxmkj.R.id.enter)
        // The button shows as selected when isSellOut or isFbCount is "1"; the click still fires
        // in that state, so the callback has to check those flags itself.
        enter.isSelected = item.isSellOut.equals("1") || item.isFbCount.equals("1")
        holder.getView<View>(com.xm.cxmkj.R.id.enter).setOnClickListener {
            onClick.invoke(item)
        }
        // Only giftType "4" shows the side image and the coupon price block; any other type hides
        // both.
        holder.setGone(R.id.rightImage, !item.giftType.equals("4"))
        holder.setGone(R.id.couponsLayout, !item.giftType.equals("4"))
        holder.setText(com.xm.cxmkj.R.id.allPrice, item.boxPrice)
        holder.setText(R.id.newPrice, item.discountPrice)
    }
}
