/*
 * Binds goods entries to the same cell layout as CxmOpenBoxMoreSelectAdapter, loading the icon and
 * rank icon with Glide and showing the name and a cash price formatted through text_rmb. It sets
 * no click action and leaves the cell at its layout width.
 */
package com.telvito.qyyz.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.CxmOpenBoxEntity

class CxmOpenBoxSelectAdapter(data: MutableList<CxmOpenBoxEntity.GoodsListDTO>) :
    BaseQuickAdapter<CxmOpenBoxEntity.GoodsListDTO, BaseViewHolder>(
        R.layout.item_cxmselect_2to1, data) {
    override fun convert(holder: BaseViewHolder, item: CxmOpenBoxEntity.GoodsListDTO) {
        Glide.with(context).load(item.icon).into(holder.getView(R.id.goodsImage))
        Glide.with(context).load(item.rankIcon).into(holder.getView(R.id.prankIcon))
        holder.setText(R.id.goodsName,item.goodsName)
        holder.setText(R.id.price,context.getString(R.string.text_rmb,item.priceCash))
    }
}
