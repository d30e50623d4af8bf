/*
 * Renders title and subtitle pairs for order details, with a copy button that puts the subtitle on
 * the clipboard and confirms with a toast.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View

import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.utils.AppUtil

class OrderDetails : BaseQuickAdapter<BoxDetailsEntity, BaseViewHolder>(
    R.layout.item_order_detaisl_layout,
    null
) {

    override fun convert(holder: BaseViewHolder, item: BoxDetailsEntity) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.subtitle, item.subtitle)
        // The copy button is visible only on the first row; adapterPosition is read at bind time,
        // so the row's position when it is bound decides this.
        holder.setGone(R.id.copy, holder.adapterPosition != 0)
        holder.getView<View>(R.id.copy).setOnClickListener {
            ClipboardUtils.copyText(item.subtitle)
            AppUtil.getInstance().showToast(context.getString(R.string.text_clipboard_hint))
        }
    }
}
