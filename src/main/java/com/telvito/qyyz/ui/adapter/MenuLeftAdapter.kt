/*
 * Binds the left menu column. Each MenuEntity row shows its name, and item.isSelect drives the
 * row's background, indicator, title size and bold weight. The rows directly above and below the
 * position held in item.selectInt get their own backgrounds and are also marked selected. A tap
 * reports the row's position through onClick, but only for rows with a non-empty name.
 */
package com.telvito.qyyz.ui.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MenuEntity
import com.telvito.qyyz.utils.flow.LogUtils

class MenuLeftAdapter(var onClick: (index: Int) -> Unit) :
    BaseQuickAdapter<MenuEntity, BaseViewHolder>(R.layout.item_menu_left_layout) {

    override fun convert(holder: BaseViewHolder, item: MenuEntity) {
        holder.setText(R.id.tvTitle, item.name)
        val layout = holder.getView<LinearLayout>(R.id.layout)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        LogUtils.d(" ------ 0219 -- ${holder.adapterPosition} -- ${item.selectInt}")
        // The default background is set first on every bind, so a recycled holder does not keep a
        // neighbour background from an earlier row.
        layout.background = context.resources.getDrawable(R.drawable.selector_menu_left1)
        layout.isSelected = item.isSelect
        // Example: with selectInt 3, row 2 gets selector_menu_left3 and row 4 gets
        // selector_menu_left2, and both are forced into the selected state.
        if (holder.adapterPosition == item.selectInt - 1) {
            layout.background = context.resources.getDrawable(R.drawable.selector_menu_left3)
            layout.isSelected = true
        }
        if (holder.adapterPosition == item.selectInt + 1) {
            layout.background = context.resources.getDrawable(R.drawable.selector_menu_left2)
            layout.isSelected = true
        }

        holder.getView<View>(R.id.indicator).isSelected = item.isSelect
        tvTitle.isSelected = item.isSelect
        tvTitle.textSize = if (item.isSelect) 16F else 14F
        if (item.isSelect) {
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvTitle.setTypeface(Typeface.DEFAULT);
        }
        if (item.isSelect) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)  //字号
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }


        layout.setOnClickListener {
            if (!TextUtils.isEmpty(item.name)) {
                // bindingAdapterPosition is read when the click happens rather than at bind time,
                // so it reflects the row's current position.
                onClick.invoke(holder.bindingAdapterPosition)
            }
        }

    }

}
