/*
 * Binds seckill box entries to grid cells showing the seckill price and the box icon, which is
 * loaded through ImageLoader at a size of 68 by 45 dp converted to pixels.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.RecommendEntity
import com.telvito.qyyz.utils.ImageLoader

class ChildGridAdapter(data: MutableList<RecommendEntity.SeckillBoxVoListBean>,
                       var onClick:(index:Int,seckillBoxId:String)->Unit) :
    BaseQuickAdapter<RecommendEntity.SeckillBoxVoListBean, BaseViewHolder>(
        R.layout.item_childgrid_layout,data) {
    override fun convert(holder: BaseViewHolder, item: RecommendEntity.SeckillBoxVoListBean) {
        holder.setText(R.id.tvPrice,item.seckillPrice)
        ImageLoader.loadWithContext(context,holder.getView(R.id.boxImage),item.boxIcon, SizeUtils.dp2px(68f),SizeUtils.dp2px(45f),true)
        holder.getView<View>(R.id.item).setOnClickListener {
            // Every cell sends the same fixed arguments, 0 and an empty string, whatever item it
            // holds.
            onClick(0,"")
        }
    }
}
