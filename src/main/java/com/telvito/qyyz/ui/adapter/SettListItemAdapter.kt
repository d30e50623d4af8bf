/*
 * Binds each SettingListEntity row to its icon, title and divider, and turns a tap on the row into
 * navigation chosen by the entity's numeric id. Tapping while logged out opens login and goes no
 * further, whatever the id. Logged-in taps go to a Navigator screen, the DialogRouteUtil QR
 * dialog, or the caller's onClick callback (id 15 only). Ids without a branch do nothing.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.SettingListEntity
import com.telvito.util.DialogRouteUtil

class SettListItemAdapter(
    mutableList: MutableList<SettingListEntity>,
    OnClick: (SettingListEntity) -> Unit
) :
    BaseQuickAdapter<SettingListEntity, BaseViewHolder>(R.layout.item_setting_item, mutableList) {
    /**
     * Mutable, so the host can swap the handler after construction; id 15 calls whichever lambda
     * is stored at tap time.
     */
    var onClick: (SettingListEntity) -> Unit = OnClick

    override fun convert(holder: BaseViewHolder, item: SettingListEntity) {
        // The divider shows only when isShowRed is true; setGone returns the holder, so the text
        // setter can chain on it.
        holder.setGone(R.id.line, !item.isShowRed)
            .setText(R.id.title, item.settingName)
        Glide.with(context).load(item.iconRes).into(holder.getView<ImageView>(R.id.imageLogo))
        // Set on every bind, replacing the listener of a recycled holder, so a tap always acts on
        // the item currently bound. Each cast below needs the adapter context to be an Activity,
        // or it throws ClassCastException when tapped.
        holder.getView<View>(com.xm.cxmkj.R.id.layout).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                Navigator.openLogin(context)
                return@setOnClickListener
            }
            when (item.id) {
                // Ids 1 to 3 reach the same order screen and pass the id on as its argument, e.g.
                // id 2 calls openOrder(activity, 2).
                1 -> Navigator.openOrder(context as Activity?, 1)
                2 -> Navigator.openOrder(context as Activity, 2)
                3 -> Navigator.openOrder(context as Activity, 3)
                //福利办
                4 -> DialogRouteUtil.getInstance().setWxWelfareOfficeQrcode(context)
                //每日任务
                5 -> Navigator.openDailyTasks(context as Activity)
                //幸运转盘
                6 -> Navigator.openLuckyRoulette(context)
                //积分兑换
                7 -> Navigator.openRedeemCoupons(context as Activity)
                //我的管理
                8 -> Navigator.openManage(context as Activity?)
                9 -> Navigator.openCollection(context as Activity?)
                //奖品券
                10 -> Navigator.openCoupon(context as Activity?, 0)
                //魂牌
                11 -> Navigator.openCard(context as Activity?)
                //牌馆
                12 -> Navigator.openMatch(context as Activity?)
                //投诉与建议
                13 -> Navigator.openFeedback(context as Activity?)
                //常见问题
                14 -> Navigator.openProblem(context as Activity?)
                // The only branch that hands the tapped entity back to the host instead of
                // navigating itself.
                15 -> onClick(item)
                16 -> Navigator.openGroup(context as Activity)
                //许愿
                17 -> Navigator.openWish(context as Activity?, "2", "")
                //关于我们
                18 -> Navigator.openAbout(context as Activity?)
                19 -> Navigator.openHomeGroup(context as Activity?)
                //星空送礼
                20 -> Navigator.openStarrySky(context as Activity?)
                else -> {}
            }
        }
    }
}
