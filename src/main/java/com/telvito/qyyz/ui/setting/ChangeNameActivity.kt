/*
 * Edits the nickname. The field is filled with the current nickname, or with the phone number when
 * the nickname is empty, the cursor goes to the end and the keyboard opens. An empty entry only
 * shows a toast; otherwise the presenter posts the name and setName closes the screen.
 */
package com.telvito.qyyz.ui.setting

import android.text.TextUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.ChangeNameContract
import com.telvito.qyyz.presenter.ChangeNamePresenter
import kotlinx.android.synthetic.main.activity_change_name.*

class ChangeNameActivity : BaseActivity<ChangeNamePresenter>(), ChangeNameContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_change_name
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initEvents() {
        enter.setOnClickListener {
            if (TextUtils.isEmpty(changeName.text.toString())) {
                toast(R.string.text_name)
                return@setOnClickListener
            }
            mPresenter.postName(changeName.text.toString())
        }
        val user = UserManager.getInstance().user
        changeName.setText(if (TextUtils.isEmpty(user.nickName)) user.phone else user.nickName)
        // Placing the selection at the text length puts the cursor after the last character.
        changeName.setSelection(changeName.text.length)
        KeyboardUtils.showSoftInput(changeName)
    }

    override fun setName(name: String?) {
        finish()
    }

    override fun setHeaderUrl(headerUrl: String?) {

    }

    // Hides the keyboard before the screen closes so it does not stay open over the previous
    // screen.
    override fun finish() {
        KeyboardUtils.hideSoftInput(this)
        super.finish()
    }
}
