/*
 * Runs the box-opening screen through a paid open, a card redraw and try-play, then checks the
 * backend's orders, stock, openings and cards. Each test reaches CxmOpenBoxActivity: strip pauses
 * frames and waits for the roll strip's items. stop rolls for a second, taps stop, waits for the
 * answer and plays the strip out with run. shown finds the last visible view with an id, since
 * result dialogs lie over the strip. held and kept read user 1001's stock and an order's kept
 * prize so tests can compare before and after.
 */
package com.telvito.qyyz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.ui.NewPaymentActivity;
import com.telvito.qyyz.ui.home.HomeFragment;
import com.telvito.qyyz.ui.setting.NewStockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import backend.OrderApi;

/**
 * Opening a paid box, the two-for-one redraw with a card, try-play. Unless paused,
 * Robolectric moves the clock 16 ms for each frame asked for, so the strip (a step every 10 ms,
 * each asking for a frame) runs to its end in any idle, before the open answer is in: the open
 * screen runs with frames paused and the strip moves only with run(ms).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenBoxJobsTest {

    private Backend b;
    private Activity host;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        AppFlow.login("13800000001", "123456");
        // A bare activity is the starting point for Navigator calls; the screens they start are
        // taken with AppFlow.next.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the clock frame by frame (paused frames come at the end of an idleFor). */
    private static void run(long ms) {
        // Idles in 16 ms steps so each paused frame is delivered. For 1000 ms, t runs 0, 16, …
        // 992, which is 63 steps, or 1008 ms.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The open screen started last, its strip filled. */
    private static CxmOpenBoxActivity strip(Activity from) {
        // From here on, frames move only through idleFor calls such as those in run.
        ShadowChoreographer.setPaused(true);
        CxmOpenBoxActivity open = AppFlow.next(from, CxmOpenBoxActivity.class);
        AppFlow.await(() -> open.getAutoPollRecyclerViewAdapter().getItemCount() > 0);
        return open;
    }

    /** A second's roll, stop, the answer awaited with the clock held, then the strip comes to rest. */
    private static void stop(CxmOpenBoxActivity open) {
        // The position before the stop; a change shows the open answer has arrived and given the
        // strip a new target.
        int target = open.getPosition();
        run(1000);
        open.findViewById(R.id.imageStop).performClick();
        // Waits without moving the clock, so the strip does not roll on before the answer sets its
        // target.
        AppFlow.await(() -> open.getPosition() != target);
        // Five seconds of frames let the strip slow to rest and the result views appear.
        run(5000);
    }

    /** The view of this id shown last (dialogs lie over the strip). */
    private static View shown(View v, int id) {
        // A child's match replaces its parent's, and a later child's replaces an earlier one's.
        // The last shown match in tree order wins, such as a dialog added over the strip.
        View found = v.getId() == id && v.isShown() ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View last = shown(((ViewGroup) v).getChildAt(i), id);
            found = last != null ? last : found;
        }
        return found;
    }

    private static String prize(Activity open) {
        // If no goods name is shown, the test fails here with a NullPointerException.
        return ((TextView) shown(open.getWindow().getDecorView(), R.id.tvGoodsName)).getText().toString();
    }

    /** Boxes or goods the seed user holds. */
    private int held(String type) {
        int n = 0;
        for (JsonElement e : b.list("stock")) {
            JsonObject s = e.getAsJsonObject();
            // Adds the counts of user 1001's rows of the given type; other rows add 0.
            n += s.get("userId").getAsInt() == 1001 && type.equals(s.get("type").getAsString()) ? s.get("count").getAsInt() : 0;
        }
        return n;
    }

    private int paidOrder() {
        // The box order is created through the data manager and then marked paid in the backend.
        int id = App.getInstance().getAppComponent().getDataManager().createNewBoxOrder("1", "1", "", "0")
                .compose(RxUtil.transformer()).blockingFirst().getId();
        OrderApi.markPaid(b, id);
        return id;
    }

    /** The one prize the order keeps. */
    private String kept(int order) {
        // Exactly one prize is asserted first, so an order that kept both results fails here.
        assertEquals(1, b.find("orders", "id", order).getAsJsonArray("prizes").size());
        return b.find("orders", "id", order).getAsJsonArray("prizes").get(0).getAsJsonObject().get("goodsName").getAsString();
    }

    /** From the payment result the box opens; the prize goes to the order and the cabinet. */
    @Test
    public void opensAPaidBoxIntoTheCabinet() {
        int order = paidOrder();
        int goods = held("goods");
        // Starts at the payment result screen for this paid order at 39.90.
        Navigator.openNewPayment(host, new CxmOpenBoxData("1", order, 1, false, false, false, "39.90"));
        NewPaymentActivity paid = AppFlow.next(host, NewPaymentActivity.class);
        paid.findViewById(R.id.openbox).performClick();
        CxmOpenBoxActivity open = strip(paid);
        stop(open);
        AppFlow.print("result", open.getWindow().getDecorView());
        // The prize shown is the one the order kept.
        assertEquals(prize(open), kept(order));
        // The box is spent, and one more goods item is held.
        assertEquals(0, held("box"));
        assertEquals(goods + 1, held("goods"));

        // The recovery button on the result leads to the stock screen.
        shown(open.getWindow().getDecorView(), R.id.imageRecovery).performClick();
        assertEquals(NewStockActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }

    /** A card draws again; the user keeps the new result, which replaces the first. */
    @Test
    public void redrawsWithACardAndKeepsTheNewPrize() throws InterruptedException {
        int order = paidOrder();
        int goods = held("goods");
        Navigator.openSingleBox(host, false, 1, order, "1", false, false);
        CxmOpenBoxActivity open = strip(host);
        stop(open);
        View decor = open.getWindow().getDecorView();
        Thread.sleep(1000); // the screen takes one open a second (wall clock)
        // imagePlayWan starts the redraw with the card.
        shown(decor, R.id.imagePlayWan).performClick();
        stop(open);
        // Confirms keeping the new result.
        shown(decor, com.xm.cxmkj.R.id.enter).performClick();
        // Waits until the backend's opening no longer has a repeat field and the result view shows
        // again.
        AppFlow.await(() -> !b.find("openings", "userId", 1001).has("repeat") && shown(decor, R.id.imageRecovery) != null);
        run(1000);
        assertEquals(0, b.find("userCards", "id", 6001).get("status").getAsInt());
        assertEquals(prize(open), kept(order));
        // Still only one more goods item, because the new prize replaced the first.
        assertEquals(goods + 1, held("goods"));
    }

    /** Try-play, switched on in the old home, puts nothing in the cabinet. */
    @Test
    public void tryPlayFromTheOldHomePutsNothingInTheCabinet() {
        // LitePal is set up by hand before the main screen is built.
        LitePal.initialize(App.getInstance());
        // Set before MainNewActivity is built, so the main screen shows the old home.
        SPUtils.getInstance().put("HOME_TAB", true);
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.layoutBlindBox).performClick();
        HomeFragment[] home = new HomeFragment[1];
        // The one-element array lets the lambda keep the fragment it found. The wait ends once
        // that fragment has a view showing the toy box.
        AppFlow.await(() -> (home[0] = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment && f.getView() != null).findFirst().orElse(null)) != null
                && AppFlow.texts(home[0].getView()).contains("潮玩手办盲盒"));
        // layoutToggle turns try-play on before openPlayer opens the box.
        home[0].getView().findViewById(R.id.layoutToggle).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-looper turn
        home[0].getView().findViewById(R.id.openPlayer).performClick();
        AppFlow.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The stock is kept as JSON text and compared whole after the open, to show nothing
        // changed.
        String stock = b.list("stock").toString();
        CxmOpenBoxActivity open = strip(main);
        stop(open);
        assertNotNull(shown(open.getWindow().getDecorView(), R.id.imageRecovery));
        assertEquals(stock, b.list("stock").toString());
        // The try-play is counted once for user 1001.
        assertEquals(1, b.find("openings", "userId", 1001).get("demoCount").getAsInt());
    }

    /** The day's try-plays used up, the open is refused and a retry offered. */
    @Test
    public void tryPlayBeyondTheDaysQuotaIsRefused() {
        // A quota of zero try-plays for the day makes the first stop refused.
        b.state.getAsJsonObject("home").addProperty("fakeOpenCount", 0);
        Navigator.openBox(host, "1", false);
        CxmOpenBoxActivity open = strip(host);
        run(1000);
        open.findViewById(R.id.imageStop).performClick();
        AppFlow.await(() -> "今日试玩次数已上限".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the retry button is among the shown views.
        assertNotNull(shown(open.getWindow().getDecorView(), R.id.agin));
    }
}
