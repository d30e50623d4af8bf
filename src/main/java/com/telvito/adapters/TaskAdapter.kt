/*
 * Binds each daily task row and decides what tapping its action button does. Rows show icon, name,
 * description and a progress text built from finishCount and targetCount, e.g. "完成(2/5)".
 * finishType "2" makes the button do nothing, while finishType "1" or jumpPage "9" hand the item
 * straight to onClick. Any other row first navigates by its jumpPage code and then calls onClick,
 * so the owner hears about every tap that isn't ignored.
 */
package com.telvito.adapters

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.infos.SelectEveryDayTask
import com.telvito.qyyz.R
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator

class TaskAdapter(var onClick: (item: SelectEveryDayTask) -> Unit) :
    BaseQuickAdapter<SelectEveryDayTask, BaseViewHolder>(R.layout.item_list_tasks_layout_new) {

    override fun convert(holder: BaseViewHolder, item: SelectEveryDayTask) {
        Glide.with(context).load(item.taskIcon).into(holder.getView<ImageView>(R.id.listImage))
        holder.setText(R.id.listTitle, item.taskName)
            .setText(R.id.listSubTitle, item.taskDescribe)
            .setText(R.id.listNumber, if (item.finishType == "1" || item.finishType == "2") "已完成" else "完成(" + item.finishCount + "/" + item.targetCount + ")")
            .setGone(R.id.listNumber, item.finishType == "2")
        val view = holder.getView<TextView>(R.id.listEnter)
        view.text = item.finishText
        view.background = App.getInstance().getDrawable(item.finishbg)
        view.isSelected = item.finishType == "2"
        view.setOnClickListener {
            if (item.finishType == "2") return@setOnClickListener
            if (item.jumpPage == "9") {
                onClick(item)
                return@setOnClickListener
            }
            if (item.finishType == "1") {
                onClick(item)
                return@setOnClickListener
            }
            // A null jumpPage falls back to the plain main screen, the same as an unknown code;
            // codes 1, 5 and 8 open main with 9, codes 2 and 6 open stock with 0.
            item.jumpPage?.let {
                when (it) {
                    "1" -> {
                        Navigator.openMain(context, 9)
                    }
                    "2" -> {
                        Navigator.openStock(context, 0)
                    }
                    "3" -> {
                        // The cast needs the adapter's context to be an Activity, or it throws
                        // ClassCastException.
                        Navigator.openShare(context as Activity)
                    }
                    "4" -> {
                        Navigator.openCoupon(context as Activity, 0)
                    }
                    "5" -> {
                        Navigator.openMain(context, 9)
                    }
                    "6" -> {
                        Navigator.openStock(context, 0)
                    }
                    "7" -> {
                        Navigator.openMain(context, 3)
                    }
                    "8" -> {
                        Navigator.openMain(context, 9)
                    }
                    "9" -> {
                    }
                    else -> {
                        Navigator.openMain(context)
                    }
                }
            } ?: run {
                Navigator.openMain(context)
            }
            // Runs after navigation so the owner can flag the page for reload when the user comes
            // back.
            onClick(item)
        }
    }
}
