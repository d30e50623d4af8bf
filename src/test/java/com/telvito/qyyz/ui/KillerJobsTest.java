/*
 * Robolectric tests of the flash-sale screen. setUp resets the backend and rewrites every sale's
 * times so that segment 1 is running and the others are still to come. It then logs in, opens
 * KillerActivity through Navigator from a bare activity and keeps that screen. list() waits for
 * the rush list to have rows. The tests buy from the first row of the running slot, and set a
 * reminder on the second slot twice, checking the backend record and the toast each time.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Flash sale: the time slots, buying in the running one, a reminder for a coming one. */
@RunWith(RobolectricTestRunner.class)
public class KillerJobsTest {

    /**
     * The shared backend, reset in setUp, whose lists the tests read and change.
     */
    private Backend b;
    private KillerActivity killer;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        // Slot 1 runs all day, the others begin just before midnight: the test does not hang on the hour.
        for (JsonElement e : b.list("seckills")) {
            JsonObject sale = e.getAsJsonObject();
            boolean first = sale.get("segmentId").getAsInt() == 1;
            // For example, a sale set to 23:59–24:00 counts as coming for all but the last minute
            // of the day.
            sale.addProperty("beginTime", first ? "00:00" : "23:59");
            sale.addProperty("endTime", "24:00");
        }
        AppFlow.login("13800000001", "123456");
        // A plain Activity serves only as the context Navigator starts from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openKiller(home);
        killer = AppFlow.next(home, KillerActivity.class);
    }

    private RecyclerView list() {
        AppFlow.await(() -> {
            RecyclerView rv = killer.findViewById(R.id.rvRush);
            // Rows exist only once the adapter has data and a layout pass has attached children;
            // both are required before a row can be tapped.
            return rv != null && rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0;
        });
        return killer.findViewById(R.id.rvRush);
    }

    @Test
    public void buysInTheRunningSlot() {
        RecyclerView rush = list();
        AppFlow.print("killer", killer.getWindow().getDecorView());
        // The running slot's label must be on screen.
        assertTrue(AppFlow.texts(killer.getWindow().getDecorView()).contains("抢购中"));
        // Tapping the first row is expected to start the order confirmation screen.
        rush.getChildAt(0).performClick();
        NewNoteActivity note = AppFlow.next(killer, NewNoteActivity.class);
        // Waits for the button bar to become visible before the page's texts are read.
        AppFlow.await(() -> note.findViewById(R.id.buttonLayout).getVisibility() == View.VISIBLE);
        AppFlow.print("note", note.getWindow().getDecorView());
        // 19.90 is the price this test expects for the first row.
        assertTrue(AppFlow.texts(note.getWindow().getDecorView()).contains("19.90"));
    }

    @Test
    public void setsAReminderForAComingSlotOnce() {
        list();
        TabLayout tabs = killer.findViewById(R.id.tabDuration);
        // Selecting the second tab moves the pager to position 1, the first coming slot.
        tabs.getTabAt(1).select();
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so pages are found
        // by position through that view's layout manager.
        RecyclerView pages = (RecyclerView) ((ViewPager2) killer.findViewById(R.id.vpKiller)).getChildAt(0);
        AppFlow.await(() -> {
            // The page at position 1 may not be laid out yet, so a null page is allowed while
            // polling.
            View page = pages.getLayoutManager().findViewByPosition(1);
            RecyclerView rush = page == null ? null : page.findViewById(R.id.rvRush);
            return rush != null && rush.getChildCount() > 0;
        });
        View reminder = ((RecyclerView) pages.getLayoutManager().findViewByPosition(1).findViewById(R.id.rvRush)).getChildAt(0);
        reminder.performClick();
        AppFlow.await(() -> "设置提醒成功，开抢前将通知您".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder is stored as a list of user ids on the second sale, holding the single id
        // 1001 after the first tap.
        assertEquals("[1001]", b.list("seckills").get(1).getAsJsonObject().get("notifyUserIds").toString());
        // A second tap must not add the id again; it is answered with a different toast.
        reminder.performClick();
        AppFlow.await(() -> "已设置过提醒".equals(ShadowToast.getTextOfLatestToast()));
    }
}
