/*
 * Binds goods entries to cells showing icon, rank icon, name and a cash price formatted through
 * text_rmb, and any tap on a cell calls onClick with no arguments. When width is non-zero, each
 * cell's layout width is recalculated from it on every bind.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.CxmOpenBoxEntity

class CxmOpenBoxMoreSelectAdapter(data: MutableList<CxmOpenBoxEntity.GoodsListDTO>,
                                  var onClick:()->Unit, var width:Int) :
    BaseQuickAdapter<CxmOpenBoxEntity.GoodsListDTO, BaseViewHolder>(
        R.layout.item_cxmselect_2to1, data) {
    override fun convert(holder: BaseViewHolder, item: CxmOpenBoxEntity.GoodsListDTO) {
        Glide.with(context).load(item.icon).into(holder.getView(R.id.goodsImage))
        Glide.with(context).load(item.rankIcon).into(holder.getView(R.id.prankIcon))
        holder.setText(R.id.goodsName,item.goodsName)
        holder.setText(R.id.price,context.getString(R.string.text_rmb,item.priceCash))
        val layout = holder.getView<LinearLayout>(R.id.itemLayout)
        layout.setOnClickListener {
            onClick()
        }
        // a non-zero width shows about 4.5 items across it
        if(width!=0){
            val layoutParams = layout.layoutParams
            // Example: a width of 900 px gives each item 200 px, about 4.5 items across; zero
            // keeps the layout width.
            layoutParams.width=(width/4.5).toInt()
            // Setting layoutParams again makes the view request a new layout, so the changed width
            // takes effect.
            layout.layoutParams=layoutParams
        }
    }
}
