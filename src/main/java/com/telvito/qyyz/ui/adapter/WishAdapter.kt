/*
 * Binds wish entries showing goods name, brand and creation date, and keeps a per-item tick state
 * in isOnClick that toggles on tap. Items with isSelect set show the right line instead of the
 * tick and ignore taps.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.WishEntity

class WishAdapter(
    var onClick: ((WishEntity) -> Unit)) : BaseQuickAdapter<WishEntity, BaseViewHolder>(R.layout.item_wish_layout, null) {

    override fun convert(holder: BaseViewHolder, item: WishEntity) {
        holder.setText(R.id.title, item.goodsName)
            .setText(R.id.marke, item.brand)
            .setText(R.id.time, item.createDate)
            .setGone(R.id.rightLine, !item.isSelect)
            .setGone(R.id.selectItem, item.isSelect)
        var selectItem = holder.getView<View>(R.id.selectItem);
        selectItem.isSelected = item.isOnClick;
        holder.getView<View>(R.id.layout).setOnClickListener {
            if (!item.isSelect) {
                // The callback runs before the toggle, so it sees the item's previous isOnClick
                // value.
                onClick.invoke(item)
                item.isOnClick = !item.isOnClick
                selectItem.isSelected = item.isOnClick
            }
        }
    }

}
