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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.OrderApi;

/** Orders (E1-E6): the list and its tabs, paying from it, box and goods detail, receipt, delete, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private Backend b;
    private DataManager dm;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        AppFlow.login("13800000001", "123456");
        dm = App.getInstance().getAppComponent().getDataManager();
    }

    private int boxOrder() {
        return dm.createNewBoxOrder("1", "1", null, "0").compose(RxUtil.transformer()).blockingFirst().getId();
    }

    private int goodsOrder() {
        return dm.pay(1, 1, 10101, 3, "").compose(RxUtil.transformer()).blockingFirst().getId();
    }

    private int status(int id) {
        return b.find("orders", "id", id).get("orderStatus").getAsInt();
    }

    private OrderActivity orders(int tab) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openOrder(host, tab);
        return AppFlow.next(host, OrderActivity.class);
    }

    /** The first row of the shown tab, once loaded. */
    private View firstRow(OrderActivity screen) {
        int tab = ((ViewPager2) screen.findViewById(R.id.vpOrder)).getCurrentItem();
        OrderFragment[] page = new OrderFragment[1];
        AppFlow.await(() -> {
            page[0] = (OrderFragment) screen.getSupportFragmentManager().findFragmentByTag("f" + tab);
            return page[0] != null && page[0].list != null && page[0].list.getChildCount() > 0;
        });
        return page[0].list.getChildAt(0);
    }

    @Test
    public void unpaidTabListsTheUsersOrders() {
        boxOrder();
        goodsOrder();
        OrderActivity screen = orders(1);
        View row = firstRow(screen);
        OrderFragment page = (OrderFragment) screen.getSupportFragmentManager().findFragmentByTag("f1");
        assertEquals(2, page.listAdapter.getData().size());
        assertTrue(AppFlow.texts(screen.findViewById(R.id.tab_column)).contains("待付款"));
        assertTrue(AppFlow.texts(row).contains("Molly星座系列手办"));
        assertTrue(AppFlow.texts(row).contains("立即支付"));
    }

    @Test
    public void payingFromTheListLeavesTheOrderUnpaid() {
        int box = boxOrder();
        View row = firstRow(orders(1));
        row.findViewById(R.id.btnAgain).performClick();
        AppFlow.await(() -> ShadowToast.getTextOfLatestToast() != null);
        JsonObject order = b.find("orders", "id", box);
        assertEquals("1", order.get("payType").getAsString());
        assertEquals(1, status(box));
    }

    @Test
    public void boxOrderDetailCancels() {
        int box = boxOrder();
        OrderActivity screen = orders(0);
        firstRow(screen).findViewById(R.id.layout).performClick();
        BoxDetailsActivity details = AppFlow.next(screen, BoxDetailsActivity.class);
        AppFlow.await(() -> details.getData() != null);
        assertTrue(AppFlow.texts(details.getWindow().getDecorView()).contains("潮玩手办盲盒"));
        details.findViewById(R.id.left).performClick();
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
        details.findViewById(R.id.right).performClick();
        AppFlow.await(() -> "1".equals(b.find("orders", "id", goods).get("payType").getAsString()));
        details.findViewById(R.id.left).performClick();
        AppFlow.await(() -> status(goods) == 2);
        assertEquals(50, b.find("goods", "id", 101).get("count").getAsInt());
    }

    @Test
    public void shippedOrderTracksConfirmsAndDeletes() {
        int goods = goodsOrder();
        OrderApi.markPaid(b, goods);
        OrderApi.ship(b, goods, "已揽收");
        OrderApi.addTrace(b, goods, "派送中");
        OrderActivity screen = orders(3);
        View row = firstRow(screen);
        row.findViewById(R.id.tvLookup).performClick();
        LogisticsActivity logistics = AppFlow.next(screen, LogisticsActivity.class);
        AppFlow.await(() -> logistics.getAdapter().getData().size() == 2);
        assertEquals("派送中", logistics.getAdapter().getData().get(0).getAcceptStation());

        row.findViewById(R.id.btnAgain).performClick();
        AppFlow.await(() -> status(goods) == 5);
        OrderActivity all = orders(0);
        firstRow(all).findViewById(R.id.btnDelete).performClick();
        AppFlow.await(() -> all.getWindow().getDecorView().findViewById(R.id.btnAccept) != null);
        all.getWindow().getDecorView().findViewById(R.id.btnAccept).performClick();
        AppFlow.await(() -> b.find("orders", "id", goods).has("deleted"));
    }
}
