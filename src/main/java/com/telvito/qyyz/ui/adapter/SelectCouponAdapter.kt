/*
 * Lists coupons to choose from, with header and tail rows around the coupon cards. Tapping a card
 * sets the coupon as the result of the hosting activity and finishes it, so the adapter's context
 * must be an Activity opened for a result. The tail row offers a link to the full coupon screen
 * instead.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.ui.setting.SelectorCouponActivity

import java.io.Serializable
import java.math.BigDecimal

class SelectCouponAdapter() : BaseMultiItemQuickAdapter<CouponEntity, BaseViewHolder>(null) {
    /**
     * HEAD and TAIL share one layout; convert tells them apart only by which of title, subtitle
     * and more it hides.
     */
    init {
        addItemType(CouponEntity.HEAD, R.layout.item_coupon_head)
        addItemType(CouponEntity.BODY, R.layout.item_coupon)
        addItemType(CouponEntity.TAIL, R.layout.item_coupon_head)
    }

    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        when (item.index) {
            CouponEntity.HEAD -> {
                holder.setGone(R.id.title, false)
                    .setGone(R.id.subtitle, false)
                    .setGone(R.id.more, true)
                    .setText(R.id.subtitle, item.couponName)
            }
            CouponEntity.BODY -> {
                holder.setEnabled(R.id.layoutExpire, true)
                holder.setText(R.id.tvType, item.couponName)
                holder.setText(R.id.tvExpire, "有效期至 "+item.endDate)
                holder.setText(R.id.tvState, "立即使用")
                holder.setTextColor(R.id.tvState,
                    ContextCompat.getColor(context, R.color.color_1a1a1a))
                var tvLimitCash = item.discountVal
                // A null or empty discount counts as zero; a non-numeric string would throw from
                // the BigDecimal constructor.
                if(TextUtils.isEmpty(tvLimitCash)) tvLimitCash = "0"
                val tvLimitCashDecimal = BigDecimal(tvLimitCash)
                // stripTrailingZeros plus toPlainString gives "10.5" for "10.50" and "100" for
                // "100.00", not "1E+2".
                val str = tvLimitCashDecimal.stripTrailingZeros().toPlainString()
                val tvLimitCashTextView = holder.getView<TextView>(R.id.tvLimit)
                // The text shrinks as the number grows: "12.5" (4 chars) gets 20sp, "100.5" (5)
                // 18sp, "123.45" (6) 16sp.
                val size = if(str.length>4) {
                    if(str.length>5) 16.0f else 18.0f
                }else {
                    20.0f
                }
                tvLimitCashTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
                tvLimitCashTextView.setText(str)
                holder.getView<View>(R.id.item_card_view).isSelected = true
                holder.getView<View>(R.id.item_card_view).setOnClickListener {
                    val intent = Intent()
                    // The result carries the coupon under ITEM_DATA for the caller's
                    // onActivityResult.
                    intent.putExtra(SelectorCouponActivity.ITEM_DATA, item as Serializable)
                    val activity = context as Activity
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
                holder.setText(R.id.boxName, item.boxName)
            }
            CouponEntity.TAIL -> {
                holder.setGone(R.id.title, true)
                    .setGone(R.id.subtitle, true)
                    .setGone(R.id.more, false)
                holder.getView<View>(R.id.more).setOnClickListener {
                    // The tail's more link opens the coupon screen with argument 2 and does not
                    // finish this activity.
                    Navigator.openCoupon(context as Activity, 2)
                }
            }
        }
    }
}
