/*
 * Shows settings rows in one of two layouts and routes taps by SettingEntity id, with no login
 * check. Id 9 is a switch row whose state comes from showRightIcon and whose taps go to the
 * constructor callback. Every other id shows title, subtitle and an optional right arrow. Data is
 * supplied later through the base adapter, since the constructor takes none.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.SettingEntity
import com.telvito.qyyz.ui.PhoneStateActivity
import com.telvito.qyyz.utils.DataCleanManager

/**
 * 设置
 */
class SettingActivityAdapter(onClick: (position: Int, selected: Boolean) -> Unit) :
    BaseQuickAdapter<SettingEntity, BaseViewHolder>(
        R.layout.item_setting_layout
    ) {
    var onClick: ((position: Int, selected: Boolean) -> Unit) = onClick

    override fun convert(holder: BaseViewHolder, item: SettingEntity) {
        // Both branches set both layouts because holders are recycled. A row that once held the
        // switch would otherwise keep layout1 hidden.
        if (item.id == 9) {
            val switchState = holder.getView<View>(R.id.tvSwitch)
            switchState.isSelected = item.showRightIcon
            holder.setGone(R.id.layout0, false)
            holder.setGone(R.id.layout1, true)
            // Reports the state before the tap and does not flip it. The callback must update
            // showRightIcon and rebind for the switch to change.
            switchState.setOnClickListener { onClick(holder.adapterPosition, item.showRightIcon) }
        } else {
            holder.setText(R.id.title, item.title).setText(R.id.subtitle, item.subtitle)
                .setVisible(com.xm.cxmkj.R.id.right, item.showRightIcon)
            holder.setGone(R.id.layout0, true)
            holder.setGone(R.id.layout1, false)
        }
        // The layout listener runs for the switch row too, but id 9 has no branch here, so only
        // the switch view acts.
        holder.getView<View>(com.xm.cxmkj.R.id.layout).setOnClickListener {
            when (item.id) {
                //更换昵称
                0 -> Navigator.openChangeName(context as Activity?)
                // Ids 2 and 7 open the same web screen, told apart by the 1 or 2 argument.
                2 -> Navigator.openWeb(context as Activity?, 1)
                //修改密码
                3 -> Navigator.openReset(context as Activity?, 0)
                //注销账号
                4 -> Navigator.openAccountCancel(context as Activity?)
                //清除缓存
                5 -> {
                    DataCleanManager.clearAllCache(context)
                    // Only the view gets the recomputed size; item.subtitle keeps its old text, so
                    // a rebind shows that value.
                    holder.setText(R.id.subtitle, DataCleanManager.getTotalCacheSize(context))
                }
                7 -> Navigator.openWeb(context as Activity?, 2)
                // For id 8, subtitle holds the number passed to the dialer.
                8 -> PhoneUtils.dial(item.subtitle)
                10 -> {
                    //手机信息
                    context.startActivity(Intent(context, PhoneStateActivity::class.java))
                }
                else -> {}
            }
        }
    }
}
