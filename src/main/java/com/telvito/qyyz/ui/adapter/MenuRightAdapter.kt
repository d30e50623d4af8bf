/*
 * Builds the right menu column from two registered view types: a titled section that nests a
 * three-column grid of its sub types, and a blank filler sized from the height given to the
 * constructor.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MenuEntity

class MenuRightAdapter(hight: Int) : BaseMultiItemQuickAdapter<MenuEntity, BaseViewHolder>() {
    /**
     * h is the pixel height used only to size the filler row.
     */
    var h = hight

    init {
        addItemType(0, R.layout.item_menu_right_layout)
        addItemType(1, R.layout.empty_layout)
    }

    override fun convert(holder: BaseViewHolder, item: MenuEntity) {
        // The layout comes from the types registered in init, but this branch follows item.index.
        // Each item's index must match its registered type, or getView fails to find the ids it
        // expects.
        when (item.index) {
            0 -> {
                holder.setText(R.id.tvtitle, item.name)
                val recyclerView = holder.getView<RecyclerView>(R.id.rv_list)
                recyclerView.layoutManager = GridLayoutManager(context, 3)
                // Each section bind builds a new child adapter over the item's own sunTypes list.
                val adapter = MenuRightSonAdapter(item.sunTypes)
                recyclerView.adapter = adapter
            }
            1 -> {
                val viewById = holder.getView<View>(R.id.empty)
                val layoutParams = viewById.layoutParams
                // Example: if h is 1000 px and 60 dp converts to 180 px on a density-3 screen, the
                // filler is 820 px tall.
                layoutParams.height = h - SizeUtils.dp2px(60f)
                viewById.layoutParams = layoutParams

            }

        }
    }



}
