/*
 * Binds order list rows by filling in the text fields and then choosing action buttons from
 * orderStatus. The buttons do not act on the order themselves; each calls onClick with an integer
 * action code and the order, and the adapter's owner does the work. The logistics and detail
 * screens are opened directly through Navigator, so the adapter's context must be an Activity.
 * When fbPricePayType is "1", amounts are shown as money; otherwise they are a count followed by
 * the text_sub string.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.OrderEntity
import com.telvito.qyyz.utils.ImageLoader

import java.math.BigDecimal

class OrderAdapter(
    var onClick: (Int, OrderEntity.DataBean) -> Unit
) : BaseQuickAdapter<OrderEntity.DataBean, BaseViewHolder>(
    R.layout.item_order, null
) {

    override fun convert(holder: BaseViewHolder, item: OrderEntity.DataBean) {
        holder.setText(R.id.tvState, item.status)
            .setText(R.id.tvSerial, context.getString(R.string.text_serial) + item.orderNo)
            .setText(R.id.title, item.name)
            .setText(com.xm.cxmkj.R.id.tvDescription, item.skuValue)
            .setText(R.id.tvOrderCont, context.getString(R.string.text_x, item.count))
            .setText(R.id.orderTime, "订单时间：" + item.orderTime)
            .setText(
                R.id.tvAmount,
                if (item.fbPricePayType.equals("1")) context.getString(
                    R.string.text_rmb,
                    item.price
                ) else item.goodsFbCount + context.getString(R.string.text_sub)
            )
            .setText(
                R.id.tvShow,
                context.getString(R.string.text_allgoods, item.count.toString())
            )
        if (item.fbPricePayType.equals("1")) {

            // totalPrice is parsed from its string form and truncated, not rounded, to two
            // decimals, so the split always yields a whole part and a fraction part; for example
            // 12.349 becomes "12.34", giving "12" in tvPayment and "34" formatted through text_d
            // in tvPayment1, and 5 becomes "5.00", giving "5" and "00".
            val bigDecimal = BigDecimal(item.totalPrice.toString())
            val s = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString()
            val split = s.split(".")
            holder.setText(R.id.tvPayment, split[0])
                .setText(R.id.tvPayment1, context.getString(R.string.text_d, split[1]))
                .setGone(R.id.tvPayment1, false)
                .setGone(R.id.tvPayment0, false)
        } else {
            // In this branch the payment line shows orderFbCount with text_sub as its suffix, and
            // tvPayment0 is hidden.
            holder.setText(R.id.tvPayment, item.orderFbCount)
                .setGone(R.id.tvPayment1, false)
                .setText(R.id.tvPayment1, context.getString(R.string.text_sub))
                .setGone(R.id.tvPayment0, true)
        }
        ImageLoader.loadCrossFade(
            context,
            holder.getView(com.xm.cxmkj.R.id.ivThumb), item.icon,
            R.drawable.zhanweifu_5, SizeUtils.dp2px(68f), SizeUtils.dp2px(68f)
        )
        // The delete button reports action code 4; its listener is attached on every bind, but the
        // button is only visible for statuses 2 and 5.
        holder.getView<View>(R.id.btnDelete).setOnClickListener {
            onClick(4, item)
        }
        //先隐藏所有按钮
        holder.setGone(R.id.btnDelete, true)
        holder.setGone(R.id.tvLookup, true)
        holder.setGone(R.id.btnAgain, true)
        val btnAgain = holder.getView<View>(R.id.btnAgain)
        // Recycled rows can carry the previous order's state, so btnAgain's selected look is
        // cleared here and is set back to true only in the status 1 and 4 branches.
        btnAgain.isSelected = false
        // Any status other than 1, 2, 4 or 5 leaves all three buttons hidden.
        when (item.orderStatus) {
            //待付款
            1 -> {
                holder.setGone(R.id.btnAgain, false)
                holder.setText(R.id.btnAgain, context.getString(R.string.text_now_pay))
                btnAgain.setOnClickListener {
                    onClick(1, item)
                }
                btnAgain.isSelected = true
            }

            // Delete is shown. btnAgain is hidden when boxType is true or when orderType equals
            // "1"; otherwise it is labelled text_again and reports action code 3.
            2 -> {
                holder.setGone(R.id.btnDelete, false)
                // 盲盒不开启再来一单
                if (item.boxType) {
                    holder.setGone(R.id.btnAgain, true)
                } else {
                    holder.setGone(R.id.btnAgain, item.orderType.equals("1"))
                    holder.setText(R.id.btnAgain, context.getString(R.string.text_again))
                    btnAgain.setOnClickListener {
                        onClick(3, item)
                    }
                }
            }

            //配送中
            4 -> {
                // Lookup opens the logistics screen with the order id passed as a string, and
                // btnAgain becomes the confirm receipt button, reporting action code 2.
                holder.setGone(R.id.tvLookup, false)
                holder.getView<View>(R.id.tvLookup).setOnClickListener {
                    Navigator.openLogistic(context as Activity, item.id.toString())
                }
                holder.setText(R.id.btnAgain, context.getString(R.string.text_confirm_receipt))
                holder.setGone(R.id.btnAgain, false)
                btnAgain.setOnClickListener {
                    onClick(2, item)
                }
                btnAgain.isSelected = true
            }

            // This works like status 2, except that orderType is not checked, so every non-box
            // order gets the again button.
            5 -> {
                holder.setGone(R.id.btnDelete, false)
                if (item.boxType) {
                    holder.setGone(R.id.btnAgain, true)
                } else {
                    holder.setGone(R.id.btnAgain, false)
                    holder.setText(R.id.btnAgain, context.getString(R.string.text_again))
                    btnAgain.setOnClickListener {
                        onClick(3, item)
                    }
                }
            }
        }
        // 订单详情
        holder.getView<View>(com.xm.cxmkj.R.id.layout).setOnClickListener {
            // When isBoxOrder equals "1", a row tap opens the box detail screen; any other value
            // opens the regular detail screen.
            if (item.isBoxOrder.equals("1")) {
                Navigator.openBoxDetails(context as Activity, item.id)
            } else {
                Navigator.openDetails(context as Activity, item.id)
            }
        }

    }


}
