/*
 * Binds MallListEntity items in a multi-layout list: layouts are registered for item types 0, 1, 3
 * and 4, while convert chooses its binding from item.index. Index 0 and 1 share one binding for
 * the thumbnail, name, coin price and two cash price parts, then attach their own click actions;
 * index 3 gets a button that opens the main screen with argument 3; any other index binds nothing.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.utils.ImageLoader

class CollectionAdapter(var onClick: (Int, MallListEntity, Boolean) -> Unit) :
    BaseMultiItemQuickAdapter<MallListEntity, BaseViewHolder>() {
    init {
        addItemType(0, R.layout.item_recommend_collection)
        addItemType(1, R.layout.item_recommend)
        addItemType(4, R.layout.item_recommend_empty)
        addItemType(3, R.layout.item_collection_empty)
    }

    override fun convert(holder: BaseViewHolder, item: MallListEntity) {
        when (item.index) {
            0, 1 -> {
                // Index 0 gets a 128 by 128 dp thumbnail and index 1 a 343 by 165 dp one, with
                // zhanweifu_5 as the placeholder drawable.
                ImageLoader.loadCrossFade(context,
                    holder.getView(R.id.ivThumb),
                    item.icon,
                    R.drawable.zhanweifu_5,
                    if (item.index == 0) SizeUtils.dp2px(128f) else SizeUtils.dp2px(343f),
                    if (item.index != 0) SizeUtils.dp2px(165f) else SizeUtils.dp2px(128f)
                )
                holder.setText(R.id.tvDescription, item.name)
                holder.setText(R.id.tvCoin, item.priceFb)
                // The coin amount is visible only when its numeric value is above zero.
                holder.setVisible(
                    R.id.tvCoin,
                    item.priceFbDouble > 0
                )
                // priceCash is read at 0 and 1, so it needs at least two elements or binding
                // throws.
                val priceCash = item.priceCash
                //价格展示
                holder.setText(R.id.money,priceCash[0])
                holder.setText(R.id.money1,priceCash[1])
                //跳转详情 0为喜欢  1为喜欢推荐
                holder.getView<View>(R.id.layout).setOnClickListener {
                    Navigator.openPreview(context as Activity,item.id)
                }
                if (item.index == 0) {
                    //取消喜欢
                    holder.getView<View>(R.id.tvCancel).setOnClickListener {
                        onClick(holder.adapterPosition, item, false)
                    }
                    // For index 0 a tap on the row reports true to onClick instead of opening the
                    // preview, while the cancel button reports false.
                    holder.getView<View>(R.id.layout).setOnClickListener {
                        onClick(holder.adapterPosition, item, true)
                    }
                }
                if (item.index == 1) {
                    holder.getView<View>(R.id.layout).setOnClickListener {
                        Navigator.openPreview(context as Activity,item.id)
                    }
                }
            }
            3 -> {
                holder.getView<View>(R.id.empty_enter).setOnClickListener {
                    // The cast throws if the adapter's context is not an Activity.
                    Navigator.openMain(context as Activity, 3)
                }
            }
            else -> {

            }
        }
    }
}
