/*
 * Shows payment method rows with an icon, a label and a toggle whose selected state mirrors the
 * item's isSelect; tapping a row hands the item and its position to the supplied callback.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectBoxConfirmEntity
import com.telvito.qyyz.utils.ImageLoader

import me.jessyan.autosize.utils.AutoSizeUtils

class NotePayAdapter(
    data: MutableList<SelectBoxConfirmEntity.PayListDTO>,
    var onClick: (SelectBoxConfirmEntity.PayListDTO, Int) -> Unit
) : BaseQuickAdapter<SelectBoxConfirmEntity.PayListDTO, BaseViewHolder>(
    R.layout.item_cashier, data
) {
    override fun convert(holder: BaseViewHolder, item: SelectBoxConfirmEntity.PayListDTO) {
        // The icon size is 22dp converted to pixels for the current screen density.
        ImageLoader.loadWithContext(context, holder.getView<ImageView>(R.id.ivCashier), item.cssClass, AutoSizeUtils.dp2px(context, 22f))
        holder.setText(R.id.tvCashier, item.dictLabelValue)
        holder.getView<View>(R.id.ivToggle).isSelected = item.isSelect
        holder.getView<View>(com.xm.cxmkj.R.id.layout).setOnClickListener {
            // Taps on the method that is already selected are ignored, so the callback fires only
            // when the choice would change.
            if (!item.isSelect) {
                onClick(item, holder.layoutPosition)
            }
        }
    }
}
