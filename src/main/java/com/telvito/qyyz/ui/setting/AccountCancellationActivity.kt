/*
 * Lets the signed-in user cancel their account after entering a verification code. The screen
 * shows the stored phone number and enables the confirm button once the code field has at least
 * two characters. The code button asks the presenter for a code, and when the presenter calls
 * sendCode back, a 60-second countdown locks that button. Confirming needs the agreement box
 * checked and a positive answer in a dialog before the presenter is asked to cancel. CancelOk then
 * shows a toast and logs out through the navigator.
 */
package com.telvito.qyyz.ui.setting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.AccountContract
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.presenter.AccountPresenter
import com.telvito.qyyz.utils.DialogUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_account_cancellation.*
import java.util.concurrent.TimeUnit

class AccountCancellationActivity : BaseActivity<AccountPresenter>(), AccountContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_account_cancellation
    }

    override fun initEvents() {
        // The code button starts selected and enabled. The countdown clears both states while it
        // runs and restores them when it finishes.
        getCode.isSelected = true
        enter.isEnabled = false
        phone.text = UserManager.getInstance().user.phone
        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Two or more characters both highlight and enable the confirm button. Deleting
                // back to one or zero characters turns it off again.
                enter.isSelected = s.toString().length > 1
                enter.isEnabled = s.toString().length > 1
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        details.setOnClickListener { Navigator.openWeb(this, 4) }
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    fun onViewClicked(v: View) {
        if (v === getCode) {
            mPresenter.getCode()
        } else if (v === left) {
            if (!boxCheck.isChecked) {
                toast(getString(R.string.account_hint))
                return
            }
            // Only choice 0 from the dialog starts the cancellation. Any other value does nothing,
            // and the code is read from the field at confirm time.
            DialogUtils().showDelDialog(
                this, "确认注销账号",
                "注销后您的个人信息及在本平台的财产将不可恢复", "确定注销", "再考虑一下"
            ) { t ->
                if (t == 0) {
                    mPresenter.cancelAccount(code.text.toString())
                }
            }
        } else if (v === right) {
            finish()
        }
    }

    /**
     * Handle of the running countdown, kept so that a new countdown can dispose of the previous
     * one.
     */
    private var timer: Disposable? = null

    private fun startTimer() {
        // Stopping first means a second send cannot leave two intervals writing to the same
        // button.
        stopTimer()
        // interval(0, 1 s).take(60) emits 0 through 59, the first value at once and then one per
        // second. It runs on the computation scheduler but delivers on the main thread, because
        // the callbacks touch views.
        Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<Long?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    timer = d
                    getCode.isEnabled = false
                    getCode.isSelected = false
                }

                override fun onSuccess(data: Long?) {
                    // Each tick shows the seconds left: tick 0 shows 59秒 and tick 59 shows 0秒.
                    getCode.text = (59 - data!!).toString() + "秒"
                }

                // After the 60th tick the button is unlocked and its label goes back to the code
                // hint.
                override fun onComplete() {
                    super.onComplete()
                    getCode.isEnabled = true
                    getCode.isSelected = true
                    getCode.setText(R.string.hint_auth)
                }
            })
    }

    private fun stopTimer() {
        if (timer != null && !timer!!.isDisposed) {
            timer!!.dispose()
        }
    }

    override fun CancelOk() {
        toast(getString(R.string.cancel_ok))
        Navigator.exitLogin(this)
    }

    override fun sendCode() {
        dismiss()
        toast(R.string.text_send)
        startTimer()
    }

    /**
     * On errors only the progress is hidden, so the code button stays usable.
     */
    override fun onErrors() {
        dismiss()
    }

}
