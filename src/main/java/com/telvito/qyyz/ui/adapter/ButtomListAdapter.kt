/*
 * Binds a list of strings to rows, marks as selected the row whose text equals mContent, and
 * reports a tap with the row's position and text.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R

class ButtomListAdapter(var mContent:String,var onClick:(Int,String)->Unit,da: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_buttom_layout,da) {
    override fun convert(holder: BaseViewHolder, item: String) {

        holder.setText(R.id.subtitle,item)
        val view = holder.getView<View>(R.id.subtitle)
        // mContent is compared only at bind time, so a changed mContent shows only after rows are
        // rebound.
        view.isSelected = mContent == item
        view.setOnClickListener {
            onClick(holder.adapterPosition,item)
        }
    }
}
