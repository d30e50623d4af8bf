/*
 * Checks the registration form on the device before sending any request. The register button runs
 * checkInfo and only then asks the presenter to register. The code button asks for a
 * registration-type SMS code, but only after the phone passes the mobile check. The presenter
 * answers through the View callbacks: a sent code shows a notice, a finished registration shows a
 * success message and closes the screen, and a failure leaves the form as it is.
 */
package com.telvito.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.RegisterContract;
import com.telvito.qyyz.presenter.RegisterPresenter;
import com.telvito.qyyz.utils.ValidateUtil;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.BaseUtil;
import com.telvito.widget.CodeCountdownView;
import com.telvito.widget.IconEditClearView;
import com.telvito.widget.PrivateProtocolView;

/**
 * Register with phone, password and SMS code. The presenter stores the new user through
 * UserManager, so a successful registration is also a login; the screen then finishes.
 */
public class RegisterNewActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    /**
     * sendCode type of a registration code; 3 (reset password) and 4 (cancel account) are taken
     * by the other screens.
     */
    private static final String CODE_TYPE_REGISTER = "1";

    /**
     * Looked up in initEvents; each of these fields is null until then.
     */
    private IconEditClearView iecvPhone;
    private IconEditClearView iecvPsw;
    private IconEditClearView iecvConfirmPsw;
    private IconEditClearView iecvCode;
    private CodeCountdownView ccvCode;
    private PrivateProtocolView ppvRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_new;
    }

    /**
     * Hands this screen to the activity component for injection; the listeners set up in
     * initEvents call mPresenter.
     */
    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        StatusBarPlus.setTransparent(this);
        iecvPhone = findViewById(R.id.iecv_phone);
        iecvPsw = findViewById(R.id.iecv_psw);
        iecvConfirmPsw = findViewById(R.id.iecv_confirm_psw);
        iecvCode = findViewById(R.id.iecv_code);
        ccvCode = findViewById(R.id.ccv_code);
        ppvRegister = findViewById(R.id.ppv_register);

        // The confirm password is only checked and is not sent; the request carries the phone, the
        // password and the code.
        findViewById(R.id.tv_register).setOnClickListener(v -> {
            if (checkInfo()) {
                mPresenter.register(iecvPhone.getInputInfo(), iecvPsw.getInputInfo(), iecvCode.getInputInfo());
            }
        });
        ccvCode.setOnCountdownListener(new CodeCountdownView.OnCountdownListener() {
            @Override
            public void onCountdownListener(MotionEvent event, View view) {
                mPresenter.sendCode(iecvPhone.getInputInfo(), CODE_TYPE_REGISTER);
            }

            @Override
            public boolean enabledCondition() {
                String phone = iecvPhone.getInputInfo();
                boolean isEnable = !BaseUtil.isEmpty(phone) && ValidateUtil.isMobile(phone);
                if (!isEnable) {
                    toast(R.string.text_format);
                }
                return isEnable;
            }
        });
        ppvRegister.setOnPrivateProtocolListener(new PrivateProtocolView.OnPrivateProtocolListener() {
            // The tick is not tracked here; checkInfo reads isChecked when the form is submitted.
            @Override
            public void onCheckboxChange(boolean isChecked) {
            }

            @Override
            public void onClick(String hyperLinkText, int position) {
                // Link 0 is the user agreement (web mode 1), link 1 the privacy policy (mode 2).
                Navigator.openWeb(mActivity, position == 0 ? 1 : 2);
            }
        });
        // Back to the login screen this one was opened from.
        findViewById(R.id.tv_to_login).setOnClickListener(v -> finish());
    }

    /**
     * The same rules as the forgot-password form: a mobile number, a password of 8 to 12
     * characters typed twice, a code and the ticked agreement.
     */
    private boolean checkInfo() {
        String phone = iecvPhone.getInputInfo();
        String psw = iecvPsw.getInputInfo();
        // The checks run in form order and stop at the first failure, so one toast names the first
        // field to fix.
        if (BaseUtil.isEmpty(phone)) {
            toast(R.string.hint_account);
            return false;
        }
        if (!ValidateUtil.isMobile(phone)) {
            toast(R.string.text_format);
            return false;
        }
        // Only the length is checked, and both bounds are included: 7 characters fail, 8 and 12
        // pass, 13 fail.
        if (psw.length() < 8 || psw.length() > 12) {
            toast(R.string.hint_password);
            return false;
        }
        if (BaseUtil.isEmpty(iecvConfirmPsw.getInputInfo())) {
            toast(R.string.hint_again_password);
            return false;
        }
        // Compared only after the confirm field is known to be non-empty, so an empty confirm
        // field gets its own hint rather than the mismatch hint.
        if (!BaseUtil.equals(psw, iecvConfirmPsw.getInputInfo())) {
            toast(R.string.hint_different);
            return false;
        }
        if (BaseUtil.isEmpty(iecvCode.getInputInfo())) {
            toast(R.string.hint_code);
            return false;
        }
        if (!ppvRegister.isChecked()) {
            toast(R.string.text_protocol);
            return false;
        }
        return true;
    }

    @Override
    public void sendSuccessful() {
        toast(R.string.text_send);
    }

    @Override
    public void sendFailed() {
    }

    /**
     * Shows the success message, then finishes back to the screen that opened this one.
     */
    @Override
    public void registerSuccessful() {
        toast("注册成功");
        finish();
    }

    @Override
    public void registerFailed() {
    }
}
