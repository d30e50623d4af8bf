/*
 * Binds each recommended goods entry into a list row: the product image and level icon are loaded
 * by URL through ImageLoader, and the name and two price strings are set as text.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectBoxConfirmEntity
import com.telvito.qyyz.utils.ImageLoader

class NoteListItemAdapter(
    data: MutableList<SelectBoxConfirmEntity.GoodsVoListDTO>
) : BaseQuickAdapter<SelectBoxConfirmEntity.GoodsVoListDTO, BaseViewHolder>(R.layout.item_note_list_recommend, data) {

    /**
     * Reads priceCashs at indexes 0 and 1 directly, so each item needs at least two price entries;
     * the first goes to money and the second to money1.
     */
    override fun convert(holder: BaseViewHolder, item: SelectBoxConfirmEntity.GoodsVoListDTO) {
        //商品图
        ImageLoader.loadWithContext(
            context,
            holder.getView<View>(com.xm.cxmkj.R.id.ivThumb) as ImageView,
            item.icon,
        )

        //等级图标
        ImageLoader.loadWithContext(
            context,
            holder.getView<View>(R.id.shopSale) as ImageView,
            item.levelIcon,
        )

        //商品描述
        holder.setText(com.xm.cxmkj.R.id.tvDescription, item.name)
            .setText(R.id.money, item.priceCashs[0])
            .setText(R.id.money1, item.priceCashs[1])
    }

}
