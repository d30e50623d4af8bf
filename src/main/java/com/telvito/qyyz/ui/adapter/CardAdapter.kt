/*
 * Binds MyCardEntity items to card rows, picking backgrounds and icons from cardType (2 or any
 * other value) and status (1 or any other value). Only status 1 cards get a button that passes the
 * card to onClick, and they show a time span from FormatUtil.getTimeSpan; other cards show the
 * first part of endDate and an icon chosen by index.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MyCardEntity
import com.telvito.qyyz.utils.FormatUtil
import com.telvito.qyyz.utils.ImageLoader

class CardAdapter(var index:String,var onClick:(MyCardEntity)->Unit) :
    BaseQuickAdapter<MyCardEntity, BaseViewHolder>(R.layout.item_card_layout) {

    override fun convert(holder: BaseViewHolder, item: MyCardEntity) {
        val bg = holder.getView<LinearLayout>(R.id.layout_bg)
        val box = holder.getView<FrameLayout>(R.id.box_bg)
        val btn=holder.getView<ImageView>(R.id.btn)
        val boxicon=holder.getView<ImageView>(R.id.boxicon)
        val resources = context.resources
        // cardType 2 gets the reselect box art and an icon through ImageLoader; every other type
        // gets the universal box art and loads the entity's boxIcon with Glide.
        if (item.cardType == 2) {
            box.background= resources.getDrawable(R.drawable.img_reselect)
            ImageLoader.load(context,boxicon,"")
        } else {
            box.background= resources.getDrawable(R.drawable.img_result_universal)
            Glide.with(context).load(item.boxIcon).into(boxicon)
        }

        holder.setText(R.id.title,item.cardName)
            .setText(R.id.subtitle,item.cardRule)
        // Clearing the click action first matters because rows are recycled: without it, a card
        // whose status is not 1 could keep the action of the card bound there before.
        btn.setOnClickListener {
        }
        if (item.status == 1) {
            // With status 1 the pairing flips: cardType 2 gets the universal background and
            // button, although its box uses the reselect art.
            if (item.cardType == 2) {
                bg.background=resources.getDrawable(R.drawable.img_bg_universal)
                btn.setImageDrawable(resources.getDrawable(R.drawable.ic_go_universal))
                btn.setOnClickListener { onClick(item) }
            } else {
                bg.background=resources.getDrawable(R.drawable.img_bg_reselect)
                btn.setImageDrawable(resources.getDrawable(R.drawable.ic_go_reselect))
                btn.setOnClickListener { onClick(item) }

            }
            holder.setText(R.id.time,FormatUtil.getTimeSpan(item.endDate))
            holder.setText(
                R.id.time,context.getString(
                    R.string.text_expiration_date1,
                    FormatUtil.getTimeSpan(item.endDate)
                )
            )
        } else {
            // Any status other than 1 falls here with the off-time background and no click action.
            bg.background=resources.getDrawable(R.drawable.img_bg_cardofftime)
            // index "0" shows the gone icon; any other index shows the off-time icon.
            btn.setImageDrawable(resources.getDrawable(if(index=="0")R.drawable.ic_card_gone else R.drawable.ic_card_offtime))
            // Splitting on a space keeps the text before the first space, so an endDate with no
            // space is shown whole.
            holder.setText(
                R.id.time, context.getString(
                    R.string.text_expiration_date, item.endDate.split(" ")[0])
            )
        }
    }
}
