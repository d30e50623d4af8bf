/*
 * Binds sub-category entries, each showing a name and a 69dp icon. Tapping a row opens the book
 * screen for that entry, with its id passed as a string.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.RecommendEntity.SecondTypeListBean
import com.telvito.qyyz.utils.ImageLoader

class SubclassAdapter(data: MutableList<SecondTypeListBean>) :
    BaseQuickAdapter<SecondTypeListBean, BaseViewHolder>(R.layout.item_child, data) {


    override fun convert(holder: BaseViewHolder, item: SecondTypeListBean) {
        holder.setText(R.id.tvChild, item.name)
        val ivChild = holder.getView<View>(R.id.ivChild) as ImageView
        ImageLoader.loadWithContext(
            context,
            ivChild,
            item.icon,
            R.drawable.zhanweifu_5,
            SizeUtils.dp2px(69f),
            SizeUtils.dp2px(69f),
            true
        )
        holder.getView<View>(R.id.layout).setOnClickListener {
            // The cast requires the adapter's context to be an Activity or null. The listener is
            // set again on every bind, so a recycled row opens its current item.
            Navigator.openBook(context as Activity?, item.id.toString())
        }
    }
}
