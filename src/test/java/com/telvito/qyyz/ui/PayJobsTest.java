/*
 * Robolectric tests of ordering and paying. setUp resets the backend, logs in and builds a bare
 * host activity from which Navigator opens each screen; orders and accounts are then read straight
 * from the backend's lists. Helpers register a handler for alipays: links, open the confirm page
 * and wait for its total, tap a payment row by its label, and pay through a web pay page whose
 * order the test marks paid before resuming the page. The tests cover the confirm page with and
 * without that handler, the daily price, the level popup, the payment result, and the cashier
 * paying by coins or by link.
 */
package com.telvito.qyyz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.order.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.OrderApi;

/** Payment: the confirm page, the cashier, the payment result and the level popup. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * The shared backend, reset before each test.
     */
    private Backend b;
    /**
     * A bare activity used only as the context that screens are started from; their intents are
     * read from its shadow.
     */
    private Activity host;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        AppFlow.login("13800000001", "123456");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The phone has Alipay: something answers alipays:// links. */
    private static void installAlipay() {
        // Registers an activity with a VIEW filter for the alipays scheme, so a lookup for a
        // handler of such links finds one; tests that skip this call find no handler.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        // CATEGORY_DEFAULT is needed because implicit intents, and lookups with
        // MATCH_DEFAULT_ONLY, match only filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    private JsonObject lastOrder() {
        // Orders are appended, so the last entry is the newest; null when there are none keeps the
        // waits below polling.
        int n = b.list("orders").size();
        return n == 0 ? null : b.list("orders").get(n - 1).getAsJsonObject();
    }

    private ActivityController<NewNoteActivity> confirmPage(String boxId, String count) {
        // The started intent is built into a controller and returned, so callers can pause and
        // resume the page.
        Navigator.openNewNote(host, boxId, count, false, null);
        ActivityController<NewNoteActivity> page = Robolectric.buildActivity(NewNoteActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        TextView total = page.get().findViewById(R.id.allPrice);
        // An empty total means the price has not arrived yet.
        AppFlow.await(() -> total.getText().length() > 0);
        return page;
    }

    /** Scrolls the list to the row showing the text and taps the tappable view of that row. */
    private static void tap(RecyclerView list, String text, int rowId) {
        // Holds the found view; the loop stops at the first row whose text matches.
        View[] v = new View[1];
        for (int i = 0; v[0] == null && i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView only has views for rows in its viewport, so it scrolls row by row
            // until the wanted row is laid out.
            list.scrollToPosition(i);
            // Waits for the layout pass the scroll requested, so the new rows exist before the
            // search.
            AppFlow.await(() -> !list.isLayoutRequested());
            v[0] = find(list, text);
        }
        ((View) v[0].getParent()).findViewById(rowId).performClick();
    }

    private static View find(View v, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text matches as
        // well.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth first, returning the first match in child order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void confirmPageAlipayLeavesTheOrderUnpaid() {
        // Paying here creates an order with payType 1 that stays at orderStatus 1, since no
        // payment completes.
        installAlipay();
        NewNoteActivity note = confirmPage("1", "2").get();
        note.findViewById(R.id.btnPay).performClick();
        AppFlow.await(() -> lastOrder() != null && "1".equals(lastOrder().get("payType").getAsString()));
        // The count of 2 passed to the confirm page is stored on the order.
        assertEquals("2", lastOrder().get("count").getAsString());
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());
    }

    /** The daily-open box's first single draw of the day is at its daily price; once that is paid, the normal price. */
    @Test
    public void dailyOpenBoxFirstSingleDrawIsAtItsDailyPrice() {
        installAlipay();
        // Box 5 is expected to be the daily-offer box, confirmed by its title text below.
        Navigator.openBoxDetail(host, 5);
        AppFlow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        BoxDetailActivity detail = AppFlow.next(host, BoxDetailActivity.class);
        AppFlow.await(() -> AppFlow.texts(detail.getWindow().getDecorView()).contains("每日特惠盲盒"));
        // The single-draw button opens the confirm page.
        detail.findViewById(R.id.cly_one_times).performClick();
        NewNoteActivity note = AppFlow.next(detail, NewNoteActivity.class);
        AppFlow.await(() -> ((TextView) note.findViewById(R.id.allPrice)).getText().length() > 0);
        // The first draw of the day costs 9.90.
        assertEquals("9.90", ((TextView) note.findViewById(R.id.allPrice)).getText().toString());
        note.findViewById(R.id.btnPay).performClick();
        AppFlow.await(() -> lastOrder() != null && "1".equals(lastOrder().get("payType").getAsString()));
        assertEquals("9.90", lastOrder().get("orderPrice").getAsString());
        // Marks the order paid directly in the backend, which uses up the daily price for the next
        // draw.
        OrderApi.markPaid(b, lastOrder().get("id").getAsInt());

        detail.findViewById(R.id.cly_one_times).performClick();
        NewNoteActivity again = AppFlow.next(detail, NewNoteActivity.class);
        AppFlow.await(() -> ((TextView) again.findViewById(R.id.allPrice)).getText().length() > 0);
        // The second draw is back at 19.90.
        assertEquals("19.90", ((TextView) again.findViewById(R.id.allPrice)).getText().toString());
    }

    @Test
    public void confirmPageWithoutAlipayMakesNoOrder() {
        NewNoteActivity note = confirmPage("1", "1").get();
        note.findViewById(R.id.btnPay).performClick();
        // With no handler registered, the pay tap ends in a toast rather than an order.
        AppFlow.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前手机未安装支付宝", ShadowToast.getTextOfLatestToast());
        // No order was written to the backend.
        assertEquals(0, b.list("orders").size());
        // The back button still closes the page.
        note.onBackPressed();
        // isFinishing shows that the back press closed the page.
        assertTrue(note.isFinishing());
    }

    /** Pays the page's order by the HSTY page, which can't complete here: the test marks it paid. */
    private NewNoteActivity payOnThePage(ActivityController<NewNoteActivity> page) {
        NewNoteActivity note = page.get();
        // Selects the payment row by its label text and taps the clickable view with id layout in
        // that row.
        tap(note.findViewById(R.id.noteList), "支付宝(汇收)", R.id.layout);
        note.findViewById(R.id.btnPay).performClick();
        // payType 7 is what the backend records for this method.
        AppFlow.await(() -> lastOrder() != null && "7".equals(lastOrder().get("payType").getAsString()));
        // the app's answer (the pay page loaded): only then does its return ask whether it is paid
        AppFlow.await(() -> shadowOf((android.webkit.WebView) note.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // The web page cannot finish the payment in a test, so the order is marked paid in the
        // backend directly.
        OrderApi.markPaid(b, lastOrder().get("id").getAsInt());
        // Pausing and resuming acts like the user coming back from the pay page, which makes the
        // page ask whether the order is paid.
        page.pause().resume();
        return note;
    }

    @Test
    public void paidOnReturnShowsTheLevelRewardThenOpensTheBox() {
        installAlipay();
        // The test expects this order of three draws of box 2 to raise the member level.
        NewNoteActivity note = payOnThePage(confirmPage("2", "3"));
        View root = note.getWindow().getDecorView();
        // The popup's close button appears once the paid check has come back.
        AppFlow.await(() -> root.findViewById(R.id.dsw_close_btn) != null);
        assertTrue(AppFlow.texts(root).contains("恭喜升级为白银会员"));
        // Closing the popup finishes the confirm page and starts the box opening screen.
        root.findViewById(R.id.dsw_close_btn).performClick();
        AppFlow.await(note::isFinishing);
        AppFlow.next(note, CxmOpenBoxActivity.class);
    }

    /** A paid first order of the full-return (cash-back) box goes on to the payment result. */
    @Test
    public void paidCashBackOrderShowsThePaymentResult() {
        installAlipay();
        NewNoteActivity note = payOnThePage(confirmPage("1", "1"));
        // The page finishes itself and starts the payment result, which must show the paid amount
        // 39.90.
        AppFlow.await(note::isFinishing);
        NewPaymentActivity result = AppFlow.next(note, NewPaymentActivity.class);
        assertTrue(AppFlow.texts(result.getWindow().getDecorView()).contains("39.90"));
    }

    @Test
    public void cashierExchangesGoodsForCoins() {
        // Arguments are passed in Navigator.openCashier's order; this case, type 4 with "299", is
        // expected to pay in coins.
        Navigator.openCashier(host, "", 1, 1, 10501L, 4, "", "299", null);
        CashierActivity cashier = AppFlow.next(host, CashierActivity.class);
        cashier.findViewById(R.id.btnPay).performClick();
        AppFlow.await(cashier::isFinishing);
        // orderStatus 3 is what a completed coin exchange leaves, where an unpaid order stays at
        // 1.
        assertEquals(3, lastOrder().get("orderStatus").getAsInt());
        // Account 1001, the logged-in one, must hold 201 coins after the exchange.
        assertEquals(201, b.find("accounts", "id", 1001).get("coins").getAsInt());
        AppFlow.next(cashier, OrderActivity.class);
    }

    @Test
    public void cashierRefusesTooFewCoins() {
        // Same call with another goods id and "690"; the test expects the refusal toast.
        Navigator.openCashier(host, "", 1, 1, 10101L, 4, "", "690", null);
        CashierActivity cashier = AppFlow.next(host, CashierActivity.class);
        cashier.findViewById(R.id.btnPay).performClick();
        AppFlow.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, b.list("orders").size());
        // The pay button stays enabled after the refusal, so the user can try again.
        assertTrue(cashier.findViewById(R.id.btnPay).isEnabled());
    }

    @Test
    public void cashierAlipayLeavesTheGoodsOrderUnpaid() {
        installAlipay();
        // Type 3 with a money amount of 69.00 goes through link payment rather than coins.
        Navigator.openCashier(host, "69.00", 1, 1, 10101L, 3, "", "", null);
        CashierActivity cashier = AppFlow.next(host, CashierActivity.class);
        // Waits for the payment methods to load before paying.
        AppFlow.await(() -> AppFlow.texts(cashier.getWindow().getDecorView()).contains("支付宝"));
        cashier.findViewById(R.id.btnPay).performClick();
        AppFlow.await(() -> lastOrder() != null && "1".equals(lastOrder().get("payType").getAsString()));
        assertEquals(1, lastOrder().get("orderStatus").getAsInt());
    }

    @Test
    public void paymentResultOpensTheBoxOrTheFreeOrderPage() {
        // The payment result screen is opened directly with a data object whose last value, 39.90,
        // is the amount it must show.
        Navigator.openNewPayment(host, new CxmOpenBoxData("1", 5, 1, false, false, false, "39.90"));
        NewPaymentActivity pay = AppFlow.next(host, NewPaymentActivity.class);
        assertTrue(AppFlow.texts(pay.getWindow().getDecorView()).contains("39.90"));
        // The open-box button starts the box opening screen.
        pay.findViewById(R.id.openbox).performClick();
        AppFlow.next(pay, CxmOpenBoxActivity.class);

        // A new result screen is opened for the second button, because the first one has already
        // moved on.
        Navigator.openNewPayment(host, new CxmOpenBoxData("1", 5, 1, false, false, false, "39.90"));
        NewPaymentActivity again = AppFlow.next(host, NewPaymentActivity.class);
        again.findViewById(R.id.receive).performClick();
        // The receive button starts the free-order page; its intent is read directly and that
        // screen is never built.
        assertEquals(FirstOrderFreeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
