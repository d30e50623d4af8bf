/*
 * Lists SettingFragmentEntity entries with an icon background and a name, and turns taps into
 * navigation keyed by the entity's ids field. Every tap first checks login; logged-out users get
 * the login screen and nothing else. Id 8 defers to the host's callback, and id 10 opens an
 * external URL read from SPManager. Ids outside 0–10 are ignored because the when has no else.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.SettingFragmentEntity

class SettingAdapter(data: MutableList<SettingFragmentEntity>, onClick: (() -> Unit)) :
    BaseQuickAdapter<SettingFragmentEntity, BaseViewHolder>(
        R.layout.item_setting, data
    ) {
    /**
     * Mutable so the host can replace the handler; id 8 invokes the value current at tap time.
     */
    var onClick: (() -> Unit) = onClick
    override fun convert(holder: BaseViewHolder, item: SettingFragmentEntity) {
        holder.setBackgroundResource(R.id.ivSetting, item.iconRes)
        val tvSetting = holder.getView<TextView>(R.id.tvSetting)
        // A name containing a newline is set as plain text, because HTML parsing would collapse
        // the newline into a space. Any other name is parsed as HTML markup.
        if (item.settingName.contains("\n")) {
            tvSetting.text = item.settingName
        } else {
            tvSetting.text = Html.fromHtml(item.settingName)
        }
        holder.getView<View>(com.xm.cxmkj.R.id.layout).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                Navigator.openLogin(context as Activity?)
                return@setOnClickListener
            }
            when (item.ids) {
                //我的管理
                0 -> Navigator.openManage(context as Activity?)
                1 -> Navigator.openCollection(context as Activity?)
                //常见问题
                2 -> Navigator.openProblem(context as Activity?)
                //投诉与建议
                3 -> Navigator.openFeedback(context as Activity?)
                //奖品券
                4 -> Navigator.openCoupon(context as Activity?, 0)
                //魂牌
                5 -> Navigator.openCard(context as Activity?)
                //牌馆比赛
                6 -> Navigator.openMatch(context as Activity?)
                //许愿
                7 -> Navigator.openWish(context as Activity?, "2", "")
                8 -> onClick.invoke()
                // Unlike the other branches, this uses a non-null cast, yet both forms throw if
                // context is not an Activity.
                9 -> Navigator.openGroup(context as Activity)
                10 -> {
                    // isEmpty is true for both null and "", so a missing URL makes the tap silent.
                    if (TextUtils.isEmpty(SPManager.getWxflUrl())) return@setOnClickListener
                    // The preference is read a second time here, not reused from the check above.
                    val url = Uri.parse(SPManager.getWxflUrl())
                    val intent1 = Intent()
                    intent1.action = "android.intent.action.VIEW"
                    intent1.data = url
                    // If no installed app handles the URI, startActivity throws
                    // ActivityNotFoundException.
                    context.startActivity(intent1)
                }
            }
        }
    }
}
