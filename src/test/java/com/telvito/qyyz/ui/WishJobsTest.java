/*
 * Drives the wish screen through its UI against the shared backend. Each test resets the backend,
 * logs in, turns the wish switch on and reaches the wish screen by tapping its entry on the Mine
 * tab. Assertions read the backend's wishes array directly, so both the list on screen and the
 * stored state are checked. addWish fills the add dialog and finds its confirm button by climbing
 * up from the name field.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.ui.home.GroupJobsTest;
import com.telvito.qyyz.ui.mall.MallFlow;
import com.telvito.qyyz.ui.setting.SettingJobsTest;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wish pool, from the Mine tab's grid - add a wish, then tick it and remove it; what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class WishJobsTest {

    private JsonArray wishes;
    private WishActivity wish;

    @Before
    public void setUp() {
        Backend backend = Backend.shared();
        backend.reset();
        // Read once, just after the reset; the tests then check its size as wishes are added and
        // removed.
        wishes = backend.state.getAsJsonArray("wishes");
        AppFlow.login("13800000001", "123456");
        // Switched on before the Mine tab is opened, ahead of the tap on its wish entry.
        SPManager.setSwitchWish(true);
        MainNewActivity main = SettingJobsTest.mineTab();
        MallFlow.tap(GroupJobsTest.root(main), "我的心愿");
        wish = AppFlow.next(main, WishActivity.class);
    }

    /** Taps a button of the screen; the screen takes one tap a second, as a user gives. */
    private void press(int id) throws InterruptedException {
        // Using 1100 ms rather than 1000 leaves a margin over the one-second gap, so two presses
        // in a row do not land in the same second.
        Thread.sleep(1100);
        wish.findViewById(id).performClick();
    }

    /** Fills the add-wish dialog and taps its confirm button. */
    private void addWish(String name) throws InterruptedException {
        press(R.id.enter);
        View screen = wish.getWindow().getDecorView();
        // The dialog appears only after the tap is handled, so this waits until its name field is
        // attached under the screen's decor view.
        AppFlow.await(() -> screen.findViewById(R.id.etGoodName) != null);
        View field = screen.findViewById(R.id.etGoodName);
        ((EditText) field).setText(name);
        ((EditText) screen.findViewById(R.id.etBrand)).setText("任天堂");
        // The screen also has a view with id enter, the button that opened the dialog. Climbing
        // from the name field to the first ancestor that holds an enter view therefore reaches the
        // dialog's own confirm button.
        View dialog = field;
        while (dialog.findViewById(R.id.enter) == null) {
            dialog = (View) dialog.getParent();
        }
        dialog.findViewById(R.id.enter).performClick();
    }

    @Test
    public void addAWishThenRemoveIt() throws InterruptedException {
        addWish("Switch游戏机");
        AppFlow.await(() -> MallFlow.find(wish.findViewById(R.id.list), "Switch游戏机") != null);
        // Exactly one stored wish shows the confirm saved it once.
        assertEquals(1, wishes.size());

        // Managing mode, then ticking the row, then enter; both the backend count and the list are
        // awaited because removal completes after the tap.
        press(R.id.tvPlus);
        MallFlow.tap(wish.findViewById(R.id.list), "Switch游戏机", com.xm.cxmkj.R.id.layout);
        press(R.id.enter);
        AppFlow.await(() -> wishes.size() == 0);
        AppFlow.await(() -> MallFlow.find(wish.findViewById(R.id.list), "Switch游戏机") == null);
    }

    @Test
    public void refusesAWishWithoutNameAndManagingAnEmptyPool() throws InterruptedException {
        // With no wishes, managing is refused with a toast before any dialog is used.
        press(R.id.tvPlus);
        assertEquals("请先添加心愿！", ShadowToast.getTextOfLatestToast());
        addWish("");
        // An empty name is refused with the app's name-required string, and nothing reaches the
        // backend.
        assertEquals(wish.getString(R.string.text_input_goodname), ShadowToast.getTextOfLatestToast());
        assertEquals(0, wishes.size());
    }
}
