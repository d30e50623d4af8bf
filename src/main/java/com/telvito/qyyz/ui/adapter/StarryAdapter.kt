/*
 * Renders a task list with two row kinds: section headers and task entries. Each task shows its
 * name, frequency, reward, picture and done state. Tapping a task's button is ignored while
 * isRefreshShow is true. Otherwise it calls the host's onclick first, then navigates by the task's
 * taskRoute string. The host drives isRefreshShow and the data; the adapter never changes either.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.RelationEntity
import com.telvito.qyyz.utils.ImageLoader

class StarryAdapter(onclick: (() -> Unit)) :
    BaseMultiItemQuickAdapter<RelationEntity.ChestsDTO, BaseViewHolder>() {
    /**
     * Runs before every navigation, done tasks included, since the done state is not checked on
     * tap.
     */
    var onclick: (() -> Unit) = onclick

    /**
     * While true, taps on task buttons return before the callback or navigation.
     */
    var isRefreshShow = false

    //设置 item 的布局
    init {
        // The layout is picked by the entity's item type, but convert branches on item.type. Rows
        // bind correctly only when the two agree.
        addItemType(0, R.layout.item_starry_head)
        addItemType(1, R.layout.item_starry_body)
    }

    override fun convert(holder: BaseViewHolder, item: RelationEntity.ChestsDTO) {
      when (item.type) {
          0 -> {
              // Unmatched taskType values set nothing, so a recycled header keeps its previous
              // images and texts.
              when (item.taskType) {
                  "0" -> {
                      // "0" shows imageHead and imageHead1, "1" shows imageHead1 and imageHead2,
                      // and "2" shows only imageHead2.
                      holder.setGone(R.id.imageHead, false).setGone(R.id.imageHead1, false)
                          .setGone(R.id.imageHead2, true).setText(R.id.textHeadTitle, "每日任务")
                          .setText(R.id.textHeadSubTitle, "每天0点刷新，天天可以玩")
                  }
                  "1" -> {
                      holder.setGone(R.id.imageHead, true).setGone(R.id.imageHead1, false)
                          .setGone(R.id.imageHead2, false).setText(R.id.textHeadTitle, "日常任务")
                          .setText(R.id.textHeadSubTitle, "活动周期内可完成1次")
                  }
                  "2" -> {
                      // This case sets no title text, so the layout's default or a recycled
                      // holder's text remains.
                      holder.setGone(R.id.imageHead, true).setGone(R.id.imageHead1, true)
                          .setGone(R.id.imageHead2, false)
                  }
              }
          }
          1 -> {

              // Name and frequency are joined with no separator, e.g. "A" and "1/3" give "A1/3".
              // The reward fills the string resource's format argument.
              holder.setText(R.id.textHead, item.taskName + item.taskFrequency)
                  .setText(R.id.textSub, context.getString(R.string.text_starry_nengliang,item.taskAward))
              val textEnter = holder.getView<TextView>(R.id.textEnter)
              val imageLogo = holder.getView<ImageView>(R.id.imageLogo)
              ImageLoader.load(context, imageLogo, item.taskPicture)

              // Only "0" means not done; any other value shows the completed label.
              textEnter.text= if(item.isDone.equals("0")) "去完成" else "已完成";
              // Selected exactly when the completed label is shown, so the button's look follows
              // the same test.
              textEnter.isSelected=!item.isDone.equals("0")
              textEnter.setOnClickListener {
                  if(isRefreshShow)
                  {
                      return@setOnClickListener
                  }
                  onclick.invoke()
                  // Routes "1", "5" and "8" all open main at index 9, and "2" and "6" both open
                  // stock. An unknown route opens main with no index.
                  when (item.taskRoute) {
                      "1" -> Navigator.openMain(context,9)
                      "2" -> Navigator.openStock(context, 0)
                      //分享
                      "3" -> Navigator.openShare(context as Activity)
                      //优惠券
                      "4" -> Navigator.openCoupon(context as Activity?, 0)
                      "5" -> Navigator.openMain(context,9)
                      //购买现货
                      "6" -> Navigator.openStock(context, 0)
                      "7" -> Navigator.openMain(context,3)
                      "8" -> Navigator.openMain(context,9)
                      "9" -> Navigator.openDailyTasks(context as Activity)
                      else -> Navigator.openMain(context)
                  }
              }

          }
      }

    }

}
