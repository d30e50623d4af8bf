/*
 * Binds stock rows showing an item's icon, name and count, with buttons whose behavior depends on
 * the mode held in index. In mode 0 the sell button, pick button and thumbnail area are active. In
 * mode 1 only the relabeled pick button is active. Every active action first checks that the count
 * is above zero and otherwise shows a toast. The adapter is created with no list, so it has no
 * rows until data is supplied later.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.StockEntity.DataBean
import com.telvito.qyyz.utils.AppUtil
import com.telvito.qyyz.utils.ImageLoader

class StockAdapter(
    var index: Int,
    var onClick: ((DataBean, Int) -> Unit)
) : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_stock, null) {

    override fun convert(holder: BaseViewHolder, item: DataBean) {
        val ivThumb = holder.getView<View>(R.id.ivThumb) as ImageView
        ImageLoader.loadCrossFade(
            context,
            ivThumb,
            item.icon,
            R.drawable.zhanweifu_5,
            SizeUtils.dp2px(68f),
            SizeUtils.dp2px(68f)
        )
        holder.setText(R.id.title, item.name)
        holder.setText(
            R.id.tvDescription,
            context.getString(R.string.text_order_number, item.count.toString())
        )
        val btnPick: View = holder.getView(R.id.btnPick)
        btnPick.isSelected = true
        // An index other than 0 or 1 wires no listeners and leaves visibility as the layout or an
        // earlier bind set it.
        when (index) {
            0 -> {
                holder.setVisible(R.id.btnSell, true)
                holder.setVisible(R.id.btnPick, true)
                // -2 is passed for the sell button, the adapter position for the pick button
                holder.getView<View>(R.id.btnSell).setOnClickListener {
                    if (item.count > 0) {
                        onClick.invoke(item, -2)
                    } else {
                        AppUtil.getInstance().showToast("数量不足")
                    }
                }
                btnPick.setOnClickListener {
                    if (item.count > 0) {
                        // The position is read at tap time, not bind time, so it matches the row's
                        // current place in the list.
                        onClick.invoke(item, holder.adapterPosition)
                    } else {
                        AppUtil.getInstance().showToast("数量不足")
                    }
                }
                holder.getView<View>(R.id.ivCommodityLayout).setOnClickListener {
                    if (item.count > 0) {
                        var id = item.id
                        Navigator.openPreview(context as Activity, id.toInt(), 2)
                    } else {
                        AppUtil.getInstance().showToast("数量不足")
                    }
                }
            }
            1 -> {
                holder.setVisible(R.id.btnPick, true)
                holder.setVisible(R.id.btnSell, false)
                holder.setText(R.id.btnPick, "拆盒子")
                // These empty listeners replace any left on the holder from an earlier mode-0
                // bind, so the hidden sell button and the thumbnail do nothing in this mode.
                holder.getView<View>(R.id.btnSell).setOnClickListener { }
                btnPick.setOnClickListener {
                    if (item.count > 0) {
                        // Mode 1 reports -1 instead of a position, so the callback can tell this
                        // tap apart from both codes used in mode 0.
                        onClick.invoke(item, -1)
                    } else {
                        AppUtil.getInstance().showToast("数量不足")
                    }
                }
                holder.getView<View>(R.id.ivCommodityLayout).setOnClickListener { }
            }
            else -> {
            }
        }
    }

}
