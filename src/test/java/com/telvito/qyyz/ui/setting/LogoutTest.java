/*
 * Robolectric tests of leaving a session, once by the exit button in settings and once by the
 * server rejecting the token on a per-user call. Each test begins from a reset shared backend and
 * a fresh login, and ends by expecting LoginNewActivity to be started from the screen the user was
 * on.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.activity.LoginNewActivity;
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

/** Log out from the settings, and the forced re-login when the server drops the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        // The backend is shared across tests, so it is reset before logging in again; otherwise
        // state from another test, such as cleared tokens, would carry over.
        Backend.shared().reset();
        AppFlow.login("13800000001", "123456");
    }

    @Test
    public void logsOutFromSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.btnExit).performClick();
        // Exit both clears the local login and finishes the settings screen, and the login screen
        // must then be the activity that settings started.
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(setting.isFinishing());
        AppFlow.next(setting, LoginNewActivity.class);
    }

    /** The session ended on the server: the next per-user call (a new nickname) answers 401. */
    @Test
    public void invalidTokenSendsToLogin() {
        // Dropping every token the backend knows makes the one the app got at login unknown to it,
        // and that is what produces the 401.
        Backend.shared().tokens.clear();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = setting.findViewById(R.id.rv_list);
        // RecyclerView gives null for a position it has not laid out yet, so the tap on the first
        // row waits for that row to be bound.
        AppFlow.await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        ChangeNameActivity change = AppFlow.next(setting, ChangeNameActivity.class);
        ((EditText) change.findViewById(R.id.changeName)).setText("新昵称");
        change.findViewById(R.id.enter).performClick();
        // The 401 is handled by signing the user out, so the test waits for that before it looks
        // for the login screen and the toast.
        AppFlow.await(() -> !UserManager.getInstance().isLogin());
        AppFlow.next(change, LoginNewActivity.class);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
    }
}
