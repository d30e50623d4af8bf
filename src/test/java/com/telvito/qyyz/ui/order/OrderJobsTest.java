/*
 * Drives the order screens under Robolectric against the in-process Backend. Each test resets the
 * shared backend, logs in, creates orders through the app's DataManager, then opens OrderActivity
 * on a tab and taps rows, detail buttons and dialogs. Checks read both rendered text and the
 * backend's stored order records, so the screen and the data must agree. Lists load
 * asynchronously, so helpers poll with AppFlow.await until fragments and rows exist before any
 * view is touched. PaidInAlipay replaces the payment SDK's result parsing so one test can take the
 * paid path for a box order.
 */
package com.telvito.qyyz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.RxUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.OrderApi;

/** Orders: the list and its tabs, paying from it, box and goods detail, receipt, delete, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private Backend b;
    private DataManager dm;

    @Before
    public void setUp() {
        b = Backend.shared();
        // Clears stored records so counts such as the two unpaid rows asserted below start from a
        // known seed.
        b.reset();
        AppFlow.login("13800000001", "123456");
        // Orders are created through the same DataManager the screens use, so they take the app's
        // own request path rather than being written into the backend directly.
        dm = App.getInstance().getAppComponent().getDataManager();
    }

    private int boxOrder() {
        // blockingFirst waits on the test thread for the reply, and getId returns the backend's
        // order id, which later lookups use.
        return dm.createNewBoxOrder("1", "1", null, "0").compose(RxUtil.transformer()).blockingFirst().getId();
    }

    private int goodsOrder() {
        // Same blocking pattern as boxOrder, here for a goods order made through pay.
        return dm.pay(1, 1, 10101, 3, "").compose(RxUtil.transformer()).blockingFirst().getId();
    }

    private int status(int id) {
        // find can return null, as other tests' awaits show, so an unknown id makes this throw
        // NullPointerException.
        return b.find("orders", "id", id).get("orderStatus").getAsInt();
    }

    private OrderActivity orders(int tab) {
        // The bare Activity only launches: Navigator.openOrder starts OrderActivity from it, and
        // AppFlow.next picks up that started activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openOrder(host, tab);
        return AppFlow.next(host, OrderActivity.class);
    }

    /** The first row of the shown tab, once loaded. */
    private View firstRow(OrderActivity screen) {
        // The tag "f" plus the position follows ViewPager2's FragmentStateAdapter, which tags each
        // page fragment by its item id, equal to its position with default ids.
        int tab = ((ViewPager2) screen.findViewById(R.id.vpOrder)).getCurrentItem();
        // A one-element array lets the lambda hand the found fragment out.
        OrderFragment[] page = new OrderFragment[1];
        AppFlow.await(() -> {
            page[0] = (OrderFragment) screen.getSupportFragmentManager().findFragmentByTag("f" + tab);
            // An empty tab never meets this condition, so the helper can only be used where at
            // least one order is listed.
            return page[0] != null && page[0].list != null && page[0].list.getChildCount() > 0;
        });
        return page[0].list.getChildAt(0);
    }

    @Test
    public void unpaidTabListsTheUsersOrders() {
        boxOrder();
        // One order of each kind, so the unpaid tab holds two entries.
        goodsOrder();
        OrderActivity screen = orders(1);
        View row = firstRow(screen);
        OrderFragment page = (OrderFragment) screen.getSupportFragmentManager().findFragmentByTag("f1");
        // Counts adapter data, not laid-out rows, so it includes orders that are not on screen.
        assertEquals(2, page.listAdapter.getData().size());
        assertTrue(AppFlow.texts(screen.findViewById(R.id.tab_column)).contains("待付款"));
        // Row checks look only at the first row, whichever order the list puts first.
        assertTrue(AppFlow.texts(row).contains("Molly星座系列手办"));
        assertTrue(AppFlow.texts(row).contains("立即支付"));
    }

    @Test
    public void payingFromTheListLeavesTheOrderUnpaid() {
        int box = boxOrder();
        View row = firstRow(orders(1));
        // On an unpaid row, btnAgain starts payment. The toast shows that the request has
        // returned.
        row.findViewById(R.id.btnAgain).performClick();
        AppFlow.await(() -> ShadowToast.getTextOfLatestToast() != null);
        JsonObject order = b.find("orders", "id", box);
        // payType becomes "1" while orderStatus stays 1, so choosing a pay method from the list
        // does not by itself mark the order paid.
        assertEquals("1", order.get("payType").getAsString());
        assertEquals(1, status(box));
    }

    @Test
    public void boxOrderDetailCancels() {
        int box = boxOrder();
        OrderActivity screen = orders(0);
        // Tab 0 lists all orders. R.id.layout is the row body, which opens the box detail for a
        // box order.
        firstRow(screen).findViewById(R.id.layout).performClick();
        BoxDetailsActivity details = AppFlow.next(screen, BoxDetailsActivity.class);
        AppFlow.await(() -> details.getData() != null);
        assertTrue(AppFlow.texts(details.getWindow().getDecorView()).contains("潮玩手办盲盒"));
        details.findViewById(R.id.left).performClick();
        // Polls the detail's own reloaded data rather than the backend, so the text check below
        // runs after the screen has redrawn.
        AppFlow.await(() -> "2".equals(details.getData().getOrderStatus()));
        assertEquals(2, status(box));
        assertTrue(AppFlow.texts(details.getWindow().getDecorView()).contains("已取消"));
    }

    @Test
    public void goodsOrderDetailPaysAndCancels() {
        int goods = goodsOrder();
        OrderActivity screen = orders(0);
        firstRow(screen).findViewById(R.id.layout).performClick();
        OrderDetailsActivity details = AppFlow.next(screen, OrderDetailsActivity.class);
        AppFlow.await(() -> details.getData() != null);
        // right pays and left cancels. As in the list test, the pay step is awaited through
        // payType, which is all it changes.
        details.findViewById(R.id.right).performClick();
        AppFlow.await(() -> "1".equals(b.find("orders", "id", goods).get("payType").getAsString()));
        details.findViewById(R.id.left).performClick();
        AppFlow.await(() -> status(goods) == 2);
        // The goods record's count is checked after the cancel, expecting 50.
        assertEquals(50, b.find("goods", "id", 101).get("count").getAsInt());
    }

    /** A paid coin order without postage says so on its postage row. */
    @Test
    public void paidOrderWithoutPostageSaysFreeShipping() {
        // Only the first row of the all-orders tab is opened, so this order must be the one listed
        // first.
        dm.pay(1, 1, 10501, 4, "").compose(RxUtil.transformer()).blockingFirst();
        OrderActivity screen = orders(0);
        firstRow(screen).findViewById(R.id.layout).performClick();
        OrderDetailsActivity details = AppFlow.next(screen, OrderDetailsActivity.class);
        AppFlow.await(() -> details.getData() != null);
        assertTrue(AppFlow.texts(details.findViewById(R.id.yunfei)).contains("免运费"));
    }

    @Test
    public void shippedOrderTracksConfirmsAndDeletes() {
        int goods = goodsOrder();
        // OrderApi moves the order along inside the backend: paid, shipped with a first trace,
        // then a second trace, so the logistics list holds two entries.
        OrderApi.markPaid(b, goods);
        OrderApi.ship(b, goods, "已揽收");
        OrderApi.addTrace(b, goods, "派送中");
        // Tab 3 is where the shipped order is listed.
        OrderActivity screen = orders(3);
        View row = firstRow(screen);
        row.findViewById(R.id.tvLookup).performClick();
        LogisticsActivity logistics = AppFlow.next(screen, LogisticsActivity.class);
        AppFlow.await(() -> logistics.getAdapter().getData().size() == 2);
        // The most recently added trace is listed first.
        assertEquals("派送中", logistics.getAdapter().getData().get(0).getAcceptStation());

        // Reuses the row from the first screen. On a shipped row, btnAgain confirms receipt, which
        // moves the status to 5.
        row.findViewById(R.id.btnAgain).performClick();
        AppFlow.await(() -> status(goods) == 5);
        // A fresh all-orders screen is opened to delete the received order.
        OrderActivity all = orders(0);
        firstRow(all).findViewById(R.id.btnDelete).performClick();
        // The delete confirmation shows in the same window, and btnAccept exists only once it is
        // up.
        AppFlow.await(() -> all.getWindow().getDecorView().findViewById(R.id.btnAccept) != null);
        all.getWindow().getDecorView().findViewById(R.id.btnAccept).performClick();
        // Deletion sets a deleted flag on the record instead of removing it, so find still returns
        // it.
        AppFlow.await(() -> b.find("orders", "id", goods).has("deleted"));
    }

    /**
     * Alipay's answer as if the user paid there: the test marks the order paid and the SDK's result map
     * (com.alipay.sdk.m.u.l, which every payV2 answer goes through) says success. PayTask itself can't
     * be shadowed (Robolectric can't instrument its obfuscated constructor); with Robolectric's clock
     * under 3 s payV2 answers from its repeat-payment guard, so the SDK makes no network call.
     */
    @Implements(className = "com.alipay.sdk.m.u.l")
    public static class PaidInAlipay {
        /**
         * Set by the test before it taps pay. It is the only way the shadow learns which order to
         * mark.
         */
        static int order;

        @Implementation
        protected static Map<String, String> a(com.alipay.sdk.m.s.a request, String raw) {
            // Marks the order paid before answering, so the backend already holds it as paid when
            // the app reacts to the result.
            OrderApi.markPaid(Backend.shared(), order);
            Map<String, String> answer = new HashMap<>();
            answer.put("resultStatus", "9000");
            // resultStatus and result are the keys of the map returned to the app.
            answer.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
            return answer;
        }
    }

    /** Paying another box while the full-return box is unbought offers the full return, then opens the box. */
    @Test
    @Config(shadows = PaidInAlipay.class)
    public void paidBoxOrderOffersTheFullReturn() {
        // The id goes into the shadow before the tap, because the shadow reads it during payment.
        PaidInAlipay.order = dm.createNewBoxOrder("2", "1", null, "0").compose(RxUtil.transformer()).blockingFirst().getId();
        OrderActivity screen = orders(1);
        firstRow(screen).findViewById(R.id.btnAgain).performClick();
        View root = screen.getWindow().getDecorView();
        // ivDayDayImage belongs to the full-return dialog, which only appears once payment has
        // gone through.
        AppFlow.await(() -> root.findViewById(R.id.ivDayDayImage) != null); // dialog_receive_coupons
        // Status 5 here, against 1 when the list's pay tap only sets payType.
        assertEquals(5, status(PaidInAlipay.order));
        root.findViewById(R.id.enter).performClick();
        // enter accepts the offer, and AppFlow.next waits for the box-opening screen it starts.
        AppFlow.next(screen, CxmOpenBoxActivity.class);
    }
}
