/*
 * Robolectric runs for the goods detail screen and the order and cashier screens that follow it.
 * The screen is built with a goods id, and the checks wait until its name shows. The size and
 * count sheet is filled in through choose, and then the order screen is checked after its address
 * and postage load. ButterKnife's click guard needs the main looper to run between taps, so taps
 * go through click. Results are read from intents, from the views, and from the shared Backend's
 * JSON state, which is reset before each test.
 */
package com.telvito.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.mall.MallFlow;
import com.telvito.qyyz.ui.setting.CollectionActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Goods detail, ordering with cash or coins, the rich-text detail and favourites. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * The shared Backend whose state JSON (accounts, orders, collections) the tests read after the
     * app's calls.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // The reset comes before any login, because most tests log in on their own and
        // noAddressNoOrder uses another account.
        backend = Backend.shared();
        backend.reset();
    }

    /**
     * Taps a button bound by ButterKnife; its click guard lets the next tap through only once the
     * main looper has run, which a user's pause between taps gives.
     */
    private static void click(View view) {
        view.performClick();
        // The condition already holds, so this call only gives AppFlow.await's pass over the main
        // looper, which lets the guard reset.
        AppFlow.await(() -> true);
    }

    /** The goods screen as Navigator.openPreview starts it, once the goods has loaded. */
    private GoodsDetailOldActivity detail(int goodsId) {
        // The only extra is the goods id under COMMODITY_ID; some tests open the screen without
        // logging in first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailOldActivity.class)
                .putExtra(GoodsDetailOldActivity.COMMODITY_ID, goodsId);
        GoodsDetailOldActivity detail = Robolectric.buildActivity(GoodsDetailOldActivity.class, intent).setup().get();
        TextView product = detail.findViewById(R.id.tvProduct);
        // The product text stays empty until the goods' answer has been bound.
        AppFlow.await(() -> product.length() > 0);
        return detail;
    }

    /** Opens the size and count sheet and picks the values, until the stock of that choice shows. */
    private void choose(GoodsDetailOldActivity detail, String stock, String... values) {
        // The buy button opens the sheet, which is why rvParams only shows after this.
        click(detail.findViewById(R.id.tvBuy));
        View sheet = detail.getWindow().getDecorView();
        // the sheet's own first choice has its answer before the user picks, as on a phone
        AppFlow.await(() -> ReflectionHelpers.getField(detail, "commodityAttr") != null);
        for (String value : values) {
            // Each value is waited for and then tapped in order, because a later option row can
            // show up only after the earlier one is picked.
            AppFlow.await(() -> MallFlow.find(sheet, value) != null);
            MallFlow.tap(sheet, value);
        }
        TextView storage = detail.findViewById(R.id.tvStorage);
        // The stock text matching the expected figure is the sign that the picked values took
        // effect.
        AppFlow.await(() -> stock.contentEquals(storage.getText()));
        // and the chosen SKU's answer (the goods' own stock may be the same)
        AppFlow.await(() -> ReflectionHelpers.getField(detail, "commodityAttr") != null);
    }

    /** The order screen once the default address and its postage have loaded. */
    private GoodsOrderActivity order(GoodsDetailOldActivity detail) {
        GoodsOrderActivity order = AppFlow.next(detail, GoodsOrderActivity.class);
        // "免运费" only shows once the default address and its postage are loaded, so this also means
        // an address was found.
        AppFlow.await(() -> "免运费".contentEquals(((TextView) order.findViewById(R.id.tvPostage)).getText()));
        return order;
    }

    private JsonObject account(String phone) {
        // Searches the accounts array by phone, and fails the test with the phone as the message
        // when no account has it.
        for (JsonElement e : backend.state.getAsJsonArray("accounts")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(phone);
    }

    @Test
    public void buyWithCashGoesToTheCashierWithTheTotal() {
        AppFlow.login("13800000001", "123456");
        GoodsDetailOldActivity detail = detail(105);
        // The sheet's rows are hidden until the buy tap.
        assertFalse(detail.findViewById(R.id.rvParams).isShown()); // the sheet opens on 购买
        choose(detail, "25", "粉色", "500ml");
        assertTrue(detail.findViewById(R.id.rvParams).isShown());
        // the 500ml cup's own price (the first choice shown has the same stock)
        AppFlow.await(() -> "359".contentEquals(((TextView) detail.findViewById(R.id.tvEqual)).getText()));
        click(detail.findViewById(R.id.tvPay));
        GoodsOrderActivity order = order(detail);
        assertTrue(((TextView) order.findViewById(R.id.tvAddress)).getText().toString().endsWith("建国路88号"));
        // Raises the count on the order screen before paying, and the cashier gets the new total.
        click(order.findViewById(R.id.tvIncrease));
        click(order.findViewById(com.xm.cxmkj.R.id.btnPay));

        CashierActivity cashier = AppFlow.next(order, CashierActivity.class);
        assertEquals("71.80", cashier.getIntent().getStringExtra("orderAmount"));
        // The SKU id goes to the cashier as a long extra; 0 is only the fallback when the extra is
        // missing.
        assertEquals(10502L, cashier.getIntent().getLongExtra("orderSku", 0));
    }

    @Test
    public void exchangeForCoinsTakesTheCoinsAndMakesTheOrder() {
        AppFlow.login("13800000001", "123456");
        GoodsDetailOldActivity detail = detail(105);
        choose(detail, "25", "粉色", "350ml");
        // The exchange button is enabled only after the coin check for the chosen SKU.
        AppFlow.await(() -> detail.findViewById(R.id.tvExchange).isEnabled());
        click(detail.findViewById(R.id.tvExchange));
        GoodsOrderActivity order = order(detail);
        // 500 coins buy one mug at 299.
        assertFalse(order.findViewById(R.id.tvIncrease).isEnabled());
        click(order.findViewById(com.xm.cxmkj.R.id.btnPay));

        CashierActivity cashier = AppFlow.next(order, CashierActivity.class);
        click(cashier.findViewById(com.xm.cxmkj.R.id.btnPay));
        AppFlow.await(() -> MallFlow.find(cashier.getWindow().getDecorView(), "兑换成功") != null);
        // Paying with coins takes the price from the balance: 500 less 299 leaves 201.
        assertEquals(201, account("13800000001").get("coins").getAsInt());
        // The order just made is the last one in the orders array.
        JsonObject made = backend.state.getAsJsonArray("orders").get(backend.state.getAsJsonArray("orders").size() - 1).getAsJsonObject();
        assertEquals("4", made.get("orderType").getAsString());
    }

    @Test
    public void tooFewCoinsForTheCountDisableTheExchange() {
        AppFlow.login("13800000001", "123456");
        GoodsDetailOldActivity detail = detail(105);
        choose(detail, "25", "粉色", "350ml");
        AppFlow.await(() -> detail.findViewById(R.id.tvExchange).isEnabled());
        // Raising the count to 2 makes the cost 598, more than the 500 coins held, so the exchange
        // is turned off and shows the lack-of-coins text.
        click(detail.findViewById(com.xm.cxmkj.R.id.tvPlus));
        assertFalse(detail.findViewById(R.id.tvExchange).isEnabled());
        assertEquals(detail.getString(R.string.text_coin_lack), ((TextView) detail.findViewById(R.id.tvExchange)).getText().toString());
    }

    @Test
    public void noAddressNoOrder() {
        // The second account has no address, so nothing on the order screen can fill one in.
        AppFlow.login("13800000002", "654321");
        GoodsDetailOldActivity detail = detail(104);
        choose(detail, "40", "标准版");
        click(detail.findViewById(R.id.tvPay));
        GoodsOrderActivity order = AppFlow.next(detail, GoodsOrderActivity.class);
        // The order screen stays open without an address, and paying only shows the address hint.
        AppFlow.await(() -> !order.isFinishing());
        click(order.findViewById(com.xm.cxmkj.R.id.btnPay));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(order.getString(R.string.hint_select_address), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void richTextDetailShowsTheGoods() {
        // This screen takes its id under "goodsId" and works without a login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", 103);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        AppFlow.await(() -> AppFlow.texts(page.getWindow().getDecorView()).contains("无线蓝牙耳机"));
        WebView web = page.findViewById(R.id.cwv_goods_detail);
        // The detail is loaded as HTML data, so the shadow's last loadDataWithBaseURL holds its
        // text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("蓝牙5.0"));
    }

    @Test
    public void collectOnTheDetailThenRemoveFromFavourites() {
        AppFlow.login("13800000001", "123456");
        GoodsDetailOldActivity detail = detail(102);
        click(detail.findViewById(R.id.layoutCollect));
        AppFlow.await(() -> detail.findViewById(R.id.ivCollect).isSelected());
        // The tap adds one entry to the collections array in Backend.
        assertEquals(1, backend.state.getAsJsonArray("collections").size());

        CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        View screen = favourites.getWindow().getDecorView();
        AppFlow.await(() -> MallFlow.find(screen, "草莓熊毛绒公仔") != null);
        // Cancelling the only favourite empties the collections array.
        click(favourites.findViewById(R.id.tvCancel));
        AppFlow.await(() -> backend.state.getAsJsonArray("collections").size() == 0);
    }
}
