/*
 * Shows each SelectTypeEntity as a tab title styled by its isSelector flag and reports the tapped
 * position to onClick.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectTypeEntity

class SelectorTabAdapter(stringArray:MutableList<SelectTypeEntity>
    , var onClick: (pos: Int) -> Unit) : BaseQuickAdapter<SelectTypeEntity, BaseViewHolder>(R.layout.item_selector_type, stringArray){
    override fun convert(holder: BaseViewHolder, item: SelectTypeEntity) {
        holder.setText(R.id.tv_title, item.title)
        // The adapter never changes isSelector; the caller has to update the entities and notify
        // for the highlight to move.
        holder.getView<View>(R.id.tv_title).isSelected = item.isSelector
        holder.getView<View>(R.id.tv_title).setOnClickListener {
            // adapterPosition is read at tap time, so it reflects moves after binding, and it is
            // -1 if the row has been removed.
            onClick.invoke(holder.adapterPosition)
        }
    }
}
