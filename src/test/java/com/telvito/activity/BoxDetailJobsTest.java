/*
 * Robolectric runs for the blind-box detail screen and the two confirm screens it leads to. Each
 * run starts from a reset Backend and a logged-in account. Screens are opened through Navigator or
 * by tapping, then read from the intents each activity's shadow records. The checks wait on
 * AppFlow.await while the app's asynchronous answers come in.
 */
package com.telvito.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.NoteActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.widget.HookCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.OrderApi;

/** Box detail, choosing the draw count for the confirm page, the older confirm page. */
@RunWith(RobolectricTestRunner.class)
public class BoxDetailJobsTest {

    /**
     * A bare host activity that Navigator calls start screens from, so their intents can be read
     * off its shadow.
     */
    private Activity home;

    @Before
    public void setUp() {
        // The shared Backend is reset before login so that each test sees the same boxes, accounts
        // and orders.
        Backend.shared().reset();
        AppFlow.login("13800000001", "123456");
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens a box's detail screen and returns only once its decor shows the given name, which
     * means the box's data has arrived.
     */
    private BoxDetailActivity openDetail(int boxId, String name) {
        Navigator.openBoxDetail(home, boxId);
        // Navigator starts the screen asynchronously, so this waits until the host has a started
        // intent before AppFlow.next reads it.
        AppFlow.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        BoxDetailActivity detail = AppFlow.next(home, BoxDetailActivity.class);
        AppFlow.await(() -> AppFlow.texts(detail.getWindow().getDecorView()).contains(name));
        return detail;
    }

    @Test
    public void showsTheBoxAndPicksThreeDraws() {
        BoxDetailActivity detail = openDetail(1, "潮玩手办盲盒");
        AppFlow.print("box", detail.getWindow().getDecorView());
        // The levels come with the first load's answer, which may come in after the resume's.
        RecyclerView levels = detail.findViewById(R.id.rv_level);
        // Expects the three levels and four goods that the reset Backend gives box 1.
        AppFlow.await(() -> levels.getAdapter().getItemCount() == 3);
        RecyclerView goods = detail.findViewById(R.id.rv_box_goods);
        AppFlow.await(() -> goods.getAdapter().getItemCount() == 4);

        // The multi-draw button opens a chooser inside the detail's own window, so it is searched
        // for in the decor.
        detail.findViewById(R.id.cly_multi_times).performClick();
        View decor = detail.getWindow().getDecorView();
        AppFlow.await(() -> decor.findViewById(R.id.rv_open_box_type) != null);
        RecyclerView options = decor.findViewById(R.id.rv_open_box_type);
        AppFlow.await(() -> options.getChildCount() == 4);
        AppFlow.print("options", options);
        // Without the notice ticked the tap does nothing.
        options.getChildAt(1).performClick();
        // Nothing has been started, because the tap was refused while the notice box was unticked.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        ViewGroup notice = decor.findViewById(R.id.ppv_user_notice);
        // The notice view holds its checkbox among other children, so every HookCheckBox in it is
        // ticked.
        for (int i = 0; i < notice.getChildCount(); i++) {
            if (notice.getChildAt(i) instanceof HookCheckBox) {
                notice.getChildAt(i).performClick();
            }
        }
        // The same option, now with the notice ticked, starts the confirm screen.
        options.getChildAt(1).performClick();

        NewNoteActivity note = AppFlow.next(detail, NewNoteActivity.class);
        AppFlow.await(() -> note.findViewById(R.id.buttonLayout).getVisibility() == View.VISIBLE);
        AppFlow.print("note", note.getWindow().getDecorView());
        // The total the confirm screen shows for the second option's draw count.
        assertEquals("114.70", ((TextView) note.findViewById(R.id.allPrice)).getText().toString());
    }

    /** A members' box turns a lower level away; once the spending reaches its level it opens. */
    @Test
    public void levelGatedBoxOpensOnceTheLevelIsReached() {
        BoxDetailActivity detail = openDetail(2, "数码好物盲盒");
        detail.findViewById(R.id.cly_one_times).performClick();
        // Without the box's level, a single draw only shows this toast and starts nothing.
        assertEquals("达到白银会员即可开启此盲盒", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).peekNextStartedActivity());

        // An order is made straight through the data manager, and marking it paid raises the
        // account's spending to the box's level.
        int order = App.getInstance().getAppComponent().getDataManager().createNewBoxOrder("1", "3", null, "1")
                .compose(RxUtil.transformer()).blockingFirst().getId();
        OrderApi.markPaid(Backend.shared(), order);
        // A new detail screen loads the raised level; the one already open would still hold the
        // old one.
        BoxDetailActivity again = openDetail(2, "数码好物盲盒");
        again.findViewById(R.id.cly_one_times).performClick();
        AppFlow.next(again, NewNoteActivity.class);
    }

    /** The older confirm page totals the draws and hands on to the cashier. */
    @Test
    public void olderConfirmPageHandsOnToTheCashier() {
        // Takes the first box from the list the data manager returns for "0".
        BoxEntity box = App.getInstance().getAppComponent().getDataManager().getBox("0")
                .compose(RxUtil.transformer()).blockingFirst().get(0);
        // Opens the older confirm page with a count of 3, which the page shows as "x3".
        Navigator.openNote(home, NoteActivity.MODE_BOX_NEW, box, 3, true, false);
        NoteActivity note = AppFlow.next(home, NoteActivity.class);
        TextView discount = note.findViewById(R.id.tvDiscount);
        // Waits for the coupon lookup to finish, which replaces the loading text.
        AppFlow.await(() -> !"正在获取优惠券".contentEquals(discount.getText()));
        AppFlow.print("note", note.getWindow().getDecorView());
        assertTrue(AppFlow.texts(note.getWindow().getDecorView()).contains("x3"));
        note.findViewById(com.xm.cxmkj.R.id.btnPay).performClick();
        // Idles the looper: ButterKnife enables clicks again (app-wide) with a post after each one.
        AppFlow.await(() -> shadowOf(note).peekNextStartedActivity() != null);
        // getNextStartedActivity, unlike peek, takes the intent off the shadow's queue.
        Intent cashier = shadowOf(note).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
    }
}
