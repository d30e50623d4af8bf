/*
 * In initEvents the screen reads the launch mode, finds its views and wires the login-type switch,
 * the login button, the code countdown, the agreement links and the register and reset entries. A
 * login click runs checkInfo and then calls either the presenter's password login or its code
 * login. The presenter answers through loginSuccessful, sendSuccessful or sendFailed. Every way
 * out ends in leave, which uses launchMode, read once from the intent, to decide whether to reopen
 * the main screen before finishing.
 */
package com.telvito.activity;

import android.view.MotionEvent;
import android.view.View;

import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.LoginContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.presenter.LoginPresenter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ValidateUtil;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.BaseUtil;
import com.telvito.widget.CodeCountdownView;
import com.telvito.widget.IconEditClearView;
import com.telvito.widget.LoginTopView;
import com.telvito.widget.PrivateProtocolView;

import kotlin.Unit;

/**
 * Log in with phone + password or phone + SMS code (the header switches between the two). The
 * presenter stores the user through UserManager; the screen then finishes back to where the user
 * was. Entries to register and to forgot password.
 */
public class LoginNewActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * The same key and value as MainNewActivity.MODE_LOGIN: the main screen's one-click login
     * handed over to this screen (the user chose another way, or one-click login is unavailable).
     * After a login this screen then returns to the main screen with MODE_ACTION, which reloads it.
     */
    private static final String LAUNCH_MODE = "launchMode";

    /**
     * sendCode type of a login code; 3 (reset password) and 4 (cancel account) are taken by the
     * other screens.
     */
    private static final String CODE_TYPE_LOGIN = "2";

    /**
     * 0 when the intent has no launchMode extra; then leave only finishes.
     */
    private int launchMode;

    private LoginTopView ltvLoginTop;
    private IconEditClearView iecvPhone;
    private IconEditClearView iecvPsw;
    private View llyCode;
    private IconEditClearView iecvCode;
    private CodeCountdownView ccvCode;
    private PrivateProtocolView ppvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        // Read before the listeners are wired, because leave depends on it and may run from any of
        // them.
        launchMode = getIntent().getIntExtra(LAUNCH_MODE, 0);
        StatusBarPlus.setTransparent(this);
        ltvLoginTop = findViewById(R.id.ltv_login_top);
        iecvPhone = findViewById(R.id.iecv_phone);
        iecvPsw = findViewById(R.id.iecv_psw);
        llyCode = findViewById(R.id.lly_code);
        iecvCode = findViewById(R.id.iecv_code);
        ccvCode = findViewById(R.id.ccv_code);
        ppvLogin = findViewById(R.id.ppv_login);

        // Setting the listener checks password login, which also shows the matching inputs.
        ltvLoginTop.setOnCheckedChangeListener((group, checkedId) -> {
            // Asked at each change instead of using checkedId, so the visibility always follows
            // isPswLogin.
            boolean isPsw = ltvLoginTop.isPswLogin();
            iecvPsw.setVisibility(isPsw ? View.VISIBLE : View.GONE);
            llyCode.setVisibility(isPsw ? View.GONE : View.VISIBLE);
        });
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // Nothing reaches the presenter until checkInfo passes; the login type is read again
            // at click time, so it always matches the inputs on screen.
            if (checkInfo()) {
                if (ltvLoginTop.isPswLogin()) {
                    mPresenter.loginByPwd(iecvPhone.getInputInfo(), iecvPsw.getInputInfo());
                } else {
                    mPresenter.loginByCode(iecvPhone.getInputInfo(), iecvCode.getInputInfo());
                }
            }
        });
        ccvCode.setOnCountdownListener(new CodeCountdownView.OnCountdownListener() {
            @Override
            public void onCountdownListener(MotionEvent event, View view) {
                // Sends the login code for whatever the phone field holds at that moment.
                mPresenter.sendCode(iecvPhone.getInputInfo(), CODE_TYPE_LOGIN);
            }

            @Override
            public boolean enabledCondition() {
                // Returns false with a text_format toast when the phone is empty or fails
                // isMobile, for example "123".
                String phone = iecvPhone.getInputInfo();
                boolean isEnable = !BaseUtil.isEmpty(phone) && ValidateUtil.isMobile(phone);
                if (!isEnable) {
                    toast(R.string.text_format);
                }
                return isEnable;
            }
        });
        ppvLogin.setOnPrivateProtocolListener(new PrivateProtocolView.OnPrivateProtocolListener() {
            // The tick state is not tracked here; checkInfo reads ppvLogin.isChecked at click
            // time.
            @Override
            public void onCheckboxChange(boolean isChecked) {
            }

            @Override
            public void onClick(String hyperLinkText, int position) {
                // Link 0 is the user agreement (web mode 1), link 1 the privacy policy (mode 2).
                Navigator.openWeb(mActivity, position == 0 ? 1 : 2);
            }
        });
        // Register and forgot-password open on top of this screen, and onRestart checks the login
        // state when the user comes back.
        findViewById(R.id.tv_register).setOnClickListener(v -> Navigator.openRegister(this));
        // Argument 0 is passed to Navigator.openReset as it stands.
        findViewById(R.id.tv_forget_psw).setOnClickListener(v -> Navigator.openReset(this, 0));
    }

    /**
     * Checks the fields of the chosen login type in display order, with a toast for the first
     * failure; the agreement must be ticked.
     */
    private boolean checkInfo() {
        // Example of the order: an empty phone gives hint_account, "123" gives text_format, a
        // valid phone with an empty password gives hint_password, and all fields filled with the
        // agreement unticked gives text_protocol.
        String phone = iecvPhone.getInputInfo();
        if (BaseUtil.isEmpty(phone)) {
            toast(R.string.hint_account);
            return false;
        }
        if (!ValidateUtil.isMobile(phone)) {
            toast(R.string.text_format);
            return false;
        }
        // Only the field of the visible login type is checked, so an empty hidden field never
        // blocks login.
        if (ltvLoginTop.isPswLogin()) {
            if (BaseUtil.isEmpty(iecvPsw.getInputInfo())) {
                toast(R.string.hint_password);
                return false;
            }
        } else if (BaseUtil.isEmpty(iecvCode.getInputInfo())) {
            toast(R.string.hint_code);
            return false;
        }
        // The agreement is checked last, so the field toasts take priority.
        if (!ppvLogin.isChecked()) {
            toast(R.string.text_protocol);
            return false;
        }
        return true;
    }

    /**
     * response may be null, and then leave runs right away.
     */
    @Override
    public void loginSuccessful(FreeExtractEntity response) {
        toast("登录成功");
        // A level reward that can be opened is shown first, as after the one-click login.
        if (response != null && response.getCanOpen()) {
            // leave runs from the callback passed to showHomeDialog instead of right away, so the
            // screen stays under the dialog until that callback fires.
            new DialogUtils().showHomeDialog(this, response, () -> {
                leave();
                // The Kotlin function type needs a Unit value returned.
                return Unit.INSTANCE;
            });
        } else {
            leave();
        }
    }

    @Override
    public void sendSuccessful() {
        // The countdown view decides when another code can be requested; success here only shows a
        // toast.
        toast(R.string.text_send);
    }

    /**
     * A failed send shows nothing from this screen.
     */
    @Override
    public void sendFailed() {
    }

    /**
     * Back from register (which logs the new user in) or from forgot password: a logged-in user
     * has nothing more to do here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A user who is still logged out stays on this screen.
        if (UserManager.getInstance().isLogin()) {
            leave();
        }
    }

    private void leave() {
        // leave can be reached from the dialog callback, from the no-dialog path and from
        // onRestart; after the first finish() isFinishing is true, so the main screen is never
        // opened twice.
        if (isFinishing()) {
            return;
        }
        // Only a hand-over from the main screen's one-click login reopens it with MODE_ACTION;
        // other callers just get this screen finished, which returns them to where they came from.
        if (launchMode == MainNewActivity.MODE_LOGIN) {
            Navigator.openMain(this, MainNewActivity.MODE_ACTION);
        }
        finish();
    }
}
