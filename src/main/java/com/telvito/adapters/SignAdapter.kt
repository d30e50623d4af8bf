/*
 * Binds each sign-in reward row: the row is selected when signType is 1, shows award name and
 * icon, and tapping it hands the item to onClick.
 */
package com.telvito.adapters

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.response.SignEntity

class SignAdapter(var onClick: (item: SignEntity) -> Unit) : BaseQuickAdapter<SignEntity, BaseViewHolder>(R.layout.item_sign_new) {

    override fun convert(holder: BaseViewHolder, item: SignEntity) {
        holder.getView<View>(com.xm.cxmkj.R.id.layout).isSelected=item.signType==1
        holder.setText(R.id.awardName, item.awardName)
                .setText(R.id.day, if (item.signType == 1) "已签到" else if (item.signTypeName == "今天") item.signTypeName else "第" + (holder.layoutPosition + 1) + "天")
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.ivIcon))
        holder.getView<View>(com.xm.cxmkj.R.id.layout).setOnClickListener { onClick(item) }
    }
}
