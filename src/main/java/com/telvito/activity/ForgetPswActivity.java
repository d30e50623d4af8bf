/*
 * Lets the user set a new password with a phone number, a verification code and the password typed
 * twice. The same form handles forgotten and changed passwords, chosen by the "isForget" intent
 * extra. checkInfo is the single validation routine. It runs quietly on every text change to
 * enable the confirm button, and again with toasts when confirm is clicked. After that it calls
 * the presenter's reset or modify, whose success callbacks go to the login screen or log the user
 * out.
 */
package com.telvito.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ResetContract;
import com.telvito.qyyz.presenter.ResetPresenter;
import com.telvito.qyyz.utils.ValidateUtil;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.BaseUtil;
import com.telvito.widget.CodeCountdownView;
import com.telvito.widget.IconEditClearView;
import com.telvito.widget.PrivateProtocolView;
import com.telvito.widget.SelectorButton;

public class ForgetPswActivity extends BaseActivity<ResetPresenter> implements ResetContract.View {

    /**
     * 账号输入框
     */
    private IconEditClearView iecvPhone;
    /**
     * 新密码输入框
     */
    private IconEditClearView iecvNewPsw;
    /**
     * 确认密码输入框
     */
    private IconEditClearView iecvConfirmPsw;
    /**
     * 验证码输入框
     */
    private IconEditClearView iecvCode;
    /**
     * 验证码获取控件
     */
    private CodeCountdownView ccvCode;
    /**
     * 确认按钮
     */
    private SelectorButton sbsvConfirm;
    /**
     * 隐私协议
     */
    private PrivateProtocolView ppvForgetPsw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    /**
     * Defaults to the forgot-password flow when the extra is missing or there is no intent.
     */
    private boolean isForget = true;

    @Override
    protected void initEvents() {
        // 附带参数 true: 忘记密码 false：修改密码
        if (getIntent() != null) {
            isForget = getIntent().getBooleanExtra("isForget", true);
        }
        // 设置沉浸到状态栏
        StatusBarPlus.setTransparent(this);
        initView();
        setListener();
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void sendSuccessful() {
        // The failure callback below does nothing on this screen, so only a successful send shows
        // a message.
        toast(R.string.text_send);
    }

    @Override
    public void sendFailed() {

    }

    @Override
    public void resetSuccessful() {
        // A reset leads to the login screen, while a successful change calls exitLogin instead.
        Navigator.openLogin(this);
        toast(R.string.text_account_reset_success);
    }

    @Override
    public void modifySuccessful() {
        Navigator.exitLogin(this);
        toast(R.string.text_account_modify_success);
    }

    private void initView() {
        iecvPhone = findViewById(R.id.iecv_phone);
        iecvNewPsw = findViewById(R.id.iecv_new_psw);
        iecvConfirmPsw = findViewById(R.id.iecv_confirm_psw);
        iecvCode = findViewById(R.id.iecv_code);
        ccvCode = findViewById(R.id.ccv_code);
        sbsvConfirm = findViewById(R.id.sbsv_confirm);
        ppvForgetPsw = findViewById(R.id.ppv_forget_psw);
    }

    /**
     * 设置各种listener
     */
    private void setListener() {
        IconEditClearView.OnIconEditClearListener onIconEditClearListener = new IconEditClearView.OnIconEditClearListener() {

            @Override
            public void OnTextChanged(CharSequence s, int start, int before, int count) {
                // A shared listener re-runs validation without toasts on every edit in any of the
                // four fields, so the button state always follows the current input.
                sbsvConfirm.setEnabled(checkInfo(false));
            }

        };
        iecvPhone.setOnIconEditClearListener(onIconEditClearListener);
        iecvNewPsw.setOnIconEditClearListener(onIconEditClearListener);
        iecvConfirmPsw.setOnIconEditClearListener(onIconEditClearListener);
        iecvCode.setOnIconEditClearListener(onIconEditClearListener);

        ppvForgetPsw.setOnPrivateProtocolListener(new PrivateProtocolListener());

        ccvCode.setOnCountdownListener(new CodeListener());

        sbsvConfirm.setOnClickListener(v -> {
            // Validation runs again with toasts, so the user sees which rule failed. This includes
            // the protocol checkbox, which the quiet check skips.
            if (checkInfo(true)) {
                String phone = iecvPhone.getInputInfo();
                String password = iecvNewPsw.getInputInfo();
                String code = iecvCode.getInputInfo();
                if (isForget) {
                    mPresenter.reset(phone, password, code);
                } else {
                    mPresenter.modify(phone, password, code);
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure: phone empty, phone
     * format, new password empty, length, confirm empty, match, code empty, then the protocol. It
     * returns true only if all pass, and it shows a toast only when isNeedToast is true.
     */
    private boolean checkInfo(boolean isNeedToast) {
        String phone = iecvPhone.getInputInfo();
        String newPsw = iecvNewPsw.getInputInfo();
        String conPsw = iecvConfirmPsw.getInputInfo();
        if (BaseUtil.isEmpty(phone)) {
            if (isNeedToast) {
                toast(R.string.hint_account);
            }
            // As a side effect, the code button text turns grey while the phone is missing or
            // invalid. It gets its normal colour back once the phone check passes.
            ccvCode.setTextColor(Color.parseColor("#949599"));
            return false;
        }
        if (!ValidateUtil.isMobile(phone)) {
            if (isNeedToast) {
                toast(R.string.text_format);
            }
            ccvCode.setTextColor(Color.parseColor("#949599"));
            return false;
        }
        ccvCode.setTextColor(
                ContextCompat.getColor(mActivity, R.color.cxm_text_color));
        if (BaseUtil.isEmpty(newPsw)) {
            if (isNeedToast) {
                toast(R.string.hint_password);
            }
            return false;
        }
        // The length must be 8 to 12 inclusive. A 7-character password fails and a 12-character
        // one passes. Failing shows the same hint as an empty password.
        if (newPsw.length() < 8 || newPsw.length() > 12) {
            if (isNeedToast) {
                toast(R.string.hint_password);
            }
            return false;
        }
        if (BaseUtil.isEmpty(conPsw)) {
            if (isNeedToast) {
                toast(R.string.hint_again_password);
            }
            return false;
        }
        if (!BaseUtil.equals(newPsw, conPsw)) {
            if (isNeedToast) {
                toast(R.string.hint_different);
            }
            return false;
        }
        if (BaseUtil.isEmpty(iecvCode.getInputInfo())) {
            if (isNeedToast) {
                toast(R.string.hint_code);
            }
            return false;
        }
        // The protocol checkbox is checked only when toasts are requested. The confirm button can
        // therefore be enabled while it is unticked, and the click itself blocks the request.
        if (isNeedToast && !ppvForgetPsw.isChecked()) {
            toast(R.string.text_protocol);
            return false;
        }
        return true;
    }

    /**
     * 隐私协议监听
     */
    private class PrivateProtocolListener implements PrivateProtocolView.OnPrivateProtocolListener {

        @Override
        public void onCheckboxChange(boolean isChecked) {

        }

        @Override
        public void onClick(String hyperLinkText, int position) {
            // The first link in the protocol text opens web page 1, and any other link opens page
            // 2.
            if (position == 0) {
                Navigator.openWeb(mActivity, 1);
            } else {
                Navigator.openWeb(mActivity, 2);
            }
        }
    }

    /**
     * 获取验证码回调
     */
    private class CodeListener implements CodeCountdownView.OnCountdownListener {

        @Override
        public void onCountdownListener(MotionEvent motionEvent, View v) {
            // The code request sends the phone as typed. By this point enabledCondition has
            // already checked it.
            mPresenter.sendCode(iecvPhone.getInputInfo(), "3");
        }

        @Override
        public boolean enabledCondition() {
            String account = iecvPhone.getInputInfo();
            boolean isEnable = !BaseUtil.isEmpty(account) && ValidateUtil.isMobile(account);
            if (!isEnable) {
                toast(R.string.text_format);
            }
            return isEnable;
        }
    }
}
