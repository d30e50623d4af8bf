/*
 * Robolectric runs for the login, register and password-reset screens against the shared Backend.
 * Each test resets Backend and clears any saved session first. Fields are filled in through the
 * EditText inside each input view, and the agreement box is ticked before submitting. Codes are
 * sent with a touch on the code view and read back from Backend's codes map. Results are checked
 * through UserManager, Backend's accounts, toasts and the intents each screen starts.
 */
package com.telvito.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** One-click login fallback, password and code login, register, reset password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Backend is reset before every test, and the codes it sends are read from its codes map.
     */
    private Backend b;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        // SPUtils keeps its preferences across tests: drop a session an earlier test left.
        UserManager.getInstance().clearUserManager();
    }

    /**
     * One-click login is unavailable, so the main screen hands over to the login screen
     * (launch mode 1); a password login there returns to the main screen (launch mode 4). The
     * guest's per-user calls of the main tabs also open login screens (401), which are skipped.
     */
    @Test
    public void oneClickFallsBackToPasswordLogin() {
        // With no session, the main screen starts the login screen, whose intent carries
        // MODE_LOGIN.
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        Intent handover = started(main, MainNewActivity.MODE_LOGIN);
        // The login screen is built from that same intent, so it sees the launch mode the main
        // screen set.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, handover).setup().get();
        type(login, R.id.iecv_phone, "13800000001");
        type(login, R.id.iecv_psw, "123456");
        tick(login, R.id.ppv_login);
        login.findViewById(R.id.tv_login).performClick();
        // A successful login finishes the login screen, and this wait holds until then.
        AppFlow.await(login::isFinishing);
        assertEquals("13800000001", UserManager.getInstance().getUser().getPhone());
        assertEquals(MainNewActivity.class.getName(), started(login, MainNewActivity.MODE_ACTION).getComponent().getClassName());
    }

    /** Waits for a screen started with the given launch mode, passing over the others. */
    private static Intent started(Activity from, int launchMode) {
        // A one-slot array, because the lambda can't assign to a local variable.
        Intent[] found = new Intent[1];
        AppFlow.await(() -> {
            // Each check takes an intent off the queue, so intents with another launch mode are
            // thrown away; launchMode reads 0 when the extra is missing.
            found[0] = shadowOf(from).getNextStartedActivity();
            return found[0] != null && found[0].getIntExtra("launchMode", 0) == launchMode;
        });
        return found[0];
    }

    /** A code sent to the phone logs in once. */
    @Test
    public void logsInWithSmsCode() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // Switches the login screen to code mode, which uses the code field instead of the
        // password.
        login.findViewById(R.id.mrb_code).performClick();
        type(login, R.id.iecv_phone, "13800000002");
        String code = sendCode(login);
        type(login, R.id.iecv_code, code);
        tick(login, R.id.ppv_login);
        login.findViewById(R.id.tv_login).performClick();
        AppFlow.await(login::isFinishing);
        assertEquals("13800000002", UserManager.getInstance().getUser().getPhone());
        // After the login, Backend has no code for that phone, so the code cannot be used again.
        assertNull(b.codes.get("13800000002"));
    }

    @Test
    public void refusesBadLogins() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The checks run in this order: an empty phone is refused first, then an unticked
        // agreement, and only then does the password reach Backend.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.iecv_phone, "13800000001");
        type(login, R.id.iecv_psw, "999999");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast());
        tick(login, R.id.ppv_login);
        login.findViewById(R.id.tv_login).performClick();
        AppFlow.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves no session and keeps the screen open.
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
        // A login code for a number with no account is not sent.
        login.findViewById(R.id.mrb_code).performClick();
        type(login, R.id.iecv_phone, "13900000000");
        // The code view reacts to a touch-down, not to performClick, so touch is used.
        touch(login.findViewById(R.id.ccv_code));
        AppFlow.await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(b.codes.get("13900000000"));
    }

    /** Register from the login screen; the new account is logged in. */
    @Test
    public void registersFromLoginScreen() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        RegisterNewActivity register = AppFlow.next(login, RegisterNewActivity.class);
        fillPasswords(register, "13900000009", R.id.iecv_psw, "abcd1234");
        type(register, R.id.iecv_code, sendCode(register));
        tick(register, R.id.ppv_register);
        register.findViewById(R.id.tv_register).performClick();
        AppFlow.await(register::isFinishing);
        assertNotNull(b.find("accounts", "phone", "13900000009"));
        assertEquals("13900000009", UserManager.getInstance().getUser().getPhone());
    }

    @Test
    public void refusesBadRegistrations() {
        RegisterNewActivity register = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        fillPasswords(register, "13800000001", R.id.iecv_psw, "abcd1234");
        type(register, R.id.iecv_confirm_psw, "abcd12345");
        register.findViewById(R.id.tv_register).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        touch(register.findViewById(R.id.ccv_code));
        AppFlow.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // Asking a code for a phone that is already registered is refused, and no code is stored.
        assertNull(b.codes.get("13800000001"));
    }

    /** Forgot password from the login screen; the new password is kept, then login again. */
    @Test
    public void resetsPasswordFromLoginScreen() {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_psw).performClick();
        ForgetPswActivity reset = AppFlow.next(login, ForgetPswActivity.class);
        fillPasswords(reset, "13800000002", R.id.iecv_new_psw, "newpass88");
        String code = sendCode(reset);
        // Picks a code that is sure to differ from the real one: "111111" if the real one is
        // "000000", "000000" otherwise.
        type(reset, R.id.iecv_code, "000000".equals(code) ? "111111" : "000000");
        tick(reset, R.id.ppv_forget_psw);
        reset.findViewById(R.id.sbsv_confirm).performClick();
        AppFlow.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong code the account still has its old password.
        assertEquals("654321", b.find("accounts", "phone", "13800000002").get("password").getAsString());

        type(reset, R.id.iecv_code, code);
        reset.findViewById(R.id.sbsv_confirm).performClick();
        AppFlow.await(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass88", b.find("accounts", "phone", "13800000002").get("password").getAsString());
        // A successful reset starts the login screen.
        AppFlow.next(reset, LoginNewActivity.class);
    }

    private void fillPasswords(Activity screen, String phone, int pswId, String psw) {
        type(screen, R.id.iecv_phone, phone);
        type(screen, pswId, psw);
        type(screen, R.id.iecv_confirm_psw, psw);
    }

    /** Taps the code button and waits for the code the stand-in sent. */
    private String sendCode(Activity screen) {
        // The phone is read back from the screen, because the code is stored under the number that
        // was typed.
        String phone = ((EditText) ((ViewGroup) screen.findViewById(R.id.iecv_phone)).getChildAt(1)).getText().toString();
        touch(screen.findViewById(R.id.ccv_code));
        AppFlow.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Asserting the key first fails the test here, instead of returning a null code.
        assertTrue(b.codes.containsKey(phone));
        return b.codes.get(phone);
    }

    /**
     * Each input view holds its EditText as child 1, which is what the text is set on.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).setText(text);
    }

    /** Ticks the agreement box of a PrivateProtocolView. */
    private static void tick(Activity screen, int id) {
        ((ViewGroup) screen.findViewById(id)).getChildAt(0).performClick();
    }

    private static void touch(android.view.View view) {
        // A single ACTION_DOWN at (0, 0), with zero times and no meta state; no ACTION_UP follows,
        // so the view must act on the down alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
