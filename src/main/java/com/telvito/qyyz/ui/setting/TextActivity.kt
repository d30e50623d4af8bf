package com.telvito.qyyz.ui.setting

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.TimeUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.presenter.MainPresenter
import com.telvito.qyyz.ui.adapter.CenterAdapter
import com.google.gson.JsonParser
import com.qiyukf.unicorn.api.Unicorn

class TextActivity : BaseActivity<MainPresenter>() {

    private var centerAdapter: CenterAdapter? = null

    protected override fun getLayoutId(): Int {
        return R.layout.activity_text
    }

    override fun initInjector() {
    }

    /**
     * Called again from onResume so the unread state and latest message are rebuilt every time the
     * screen comes back.
     */
    override fun initEvents() {
        val m = Unicorn.queryLastMessage()
        val unreadCount = Unicorn.getUnreadCount()
        findViewById<LinearLayout>(R.id.server_layout).isSelected = unreadCount > 0
        var msg = ""
        if (m != null) {
            // Prefers the "content" field of the JSON attachment; falls back to the plain content
            // when there is no attachment or no such field.
            if (!TextUtils.isEmpty(m.attachStr)) {
                // A non-empty attachStr that is not a JSON object throws here.
                val asJsonObject = JsonParser().parse(m.attachStr).asJsonObject
                val asJsonObject1 = asJsonObject.get("content")
                if (asJsonObject1 != null)
                    msg = asJsonObject1.asString
                else {
                    if (!TextUtils.isEmpty(m.content))
                        msg = m.content
                }
            } else {
                if (!TextUtils.isEmpty(m.content))
                    msg = m.content
            }
            findViewById<TextView>(R.id.time).text = TimeUtils.millis2String(m.time)
        }
        // An empty result, including no last message at all, shows the placeholder text.
        findViewById<TextView>(R.id.message).text = if (TextUtils.isEmpty(msg)) getString(R.string.text_no_message) else msg
        findViewById<LinearLayout>(R.id.server_layout).setOnClickListener { Navigator.openQiyukf(this, "", getString(R.string.text_user_setting)) }
    }

    override fun onResume() {
        super.onResume()
        initEvents()
    }

    /**
     * Raw resource ids must match the ivBack view for the finish branch to be reached.
     */
    @OnClick(2131362458, 2131363450)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ivBack -> finish()
            else -> {
            }
        }
    }


}
