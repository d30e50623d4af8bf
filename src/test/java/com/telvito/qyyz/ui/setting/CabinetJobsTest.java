/*
 * Drives the cabinet screens through Robolectric against the shared in-process Backend, which is
 * reset and logged in with the seed phone number before each test. Screens are reached either
 * through Navigator from a bare host Activity or through the main screen's cabinet tab. Each test
 * waits on UI state with AppFlow.await, then checks both what the views show and what the
 * backend's stock, accounts, orders and addresses lists now hold. The helpers openStock,
 * cabinetTab and indexOf wait for rows or lay out a list before any row is tapped, so taps never
 * land on an empty or unbound list.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.BoxCabinetFragment;
import com.telvito.qyyz.BoxChildFragment;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.Backend;

/** The cabinet: goods and boxes held, selling goods for coins, shipping goods, addresses. */
@RunWith(RobolectricTestRunner.class)
public class CabinetJobsTest {

    /**
     * The shared backend, kept in a field so helpers can seed and read its JSON lists directly.
     */
    private Backend b;
    /**
     * A plain Activity with no UI of its own; it only serves as the launcher for Navigator calls,
     * and the screens it starts are picked up from it with AppFlow.next.
     */
    private Activity host;

    @Before
    public void setUp() {
        b = Backend.shared();
        // Reset comes before login so the login runs against fresh seed data and no stock or
        // orders from an earlier test remain.
        b.reset();
        AppFlow.login("13800000001", "123456");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs what the last taps queued (ButterKnife re-enables clicks there) before the looper is reset. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the stock screen on the given page; the tests use 0 for goods and 1 for boxes. It
     * returns only once the adapter holds at least one row.
     */
    private NewStockActivity openStock(int index) throws InterruptedException {
        Navigator.openStock(host, index);
        NewStockActivity stock = AppFlow.next(host, NewStockActivity.class);
        // Waits on the adapter's data rather than on the views, so callers can tap row 0 as soon
        // as this returns.
        AppFlow.await(() -> stock.listAdapter.getData().size() > 0);
        Thread.sleep(1000); // the cabinet takes one tap a second (Util.isFastClick)
        return stock;
    }

    /**
     * Finds the row at a position in the screen's R.id.list by way of CouponJobsTest.row on the
     * window's decor view.
     */
    private static View row(Activity screen, int position) {
        return CouponJobsTest.row(screen.getWindow().getDecorView(), R.id.list, position);
    }

    /**
     * Linear search of the backend's stock list by string id. It returns null once no entry has
     * that id, which the selling test uses to tell when the goods are gone.
     */
    private JsonObject stock(String id) {
        for (JsonElement e : b.list("stock")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Reads the coin balance of account 1001 live from the backend, so each call sees the latest
     * payout.
     */
    private int coins() {
        return b.find("accounts", "id", 1001).get("coins").getAsInt();
    }

    /** A bought box, kept unopened in the user's cabinet. */
    private void storeABox() {
        JsonObject box = new JsonObject();
        box.addProperty("userId", 1001);
        box.addProperty("type", "box");
        box.addProperty("id", "1");
        box.addProperty("boxId", "1");
        box.addProperty("name", "潮玩手办盲盒");
        box.addProperty("icon", "");
        box.addProperty("count", 1);
        box.addProperty("csFb", 0);
        // The box is appended straight to the backend list, so this must run before a screen asks
        // for its rows or the box won't be listed.
        b.list("stock").add(box);
    }

    /** The main screen's cabinet tab on its boxes (0) or goods (1) page, once that page has its rows. */
    private static BoxChildFragment cabinetTab(MainNewActivity main, int page) {
        // Switches the main screen to its cabinet tab; the fragment may not be attached or have a
        // view yet, hence the waits below.
        main.findViewById(R.id.layoutCabinet).performClick();
        // One-element arrays let the await lambdas store what they find, since a lambda can only
        // capture effectively final locals.
        Fragment[] cabinet = new Fragment[1];
        AppFlow.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof BoxCabinetFragment && f.getView() != null) {
                    cabinet[0] = f;
                }
            }
            return cabinet[0] != null;
        });
        // Page 0 is whatever the cabinet opens on; only page 1 needs the right tab tapped.
        if (page == 1) {
            cabinet[0].getView().findViewById(R.id.rightTab).performClick();
        }
        BoxChildFragment[] child = new BoxChildFragment[1];
        AppFlow.await(() -> {
            for (Fragment f : cabinet[0].getChildFragmentManager().getFragments()) {
                // A child counts only when its TYPE argument matches the page and its adapter
                // already has rows, so the caller can tap row 0 at once.
                if (f instanceof BoxChildFragment && f.requireArguments().getInt(BoxChildFragment.TYPE) == page
                        && ((BoxChildFragment) f).listAdapter != null && ((BoxChildFragment) f).listAdapter.getData().size() > 0) {
                    child[0] = (BoxChildFragment) f;
                }
            }
            return child[0] != null;
        });
        return child[0];
    }

    @Test
    public void cabinetShowsGoodsAndOpensAStoredBox() throws InterruptedException {
        // Stored first so that the boxes page, opened below, lists this box.
        storeABox();

        NewStockActivity goods = openStock(0);
        AppFlow.print("goods", goods.getWindow().getDecorView());
        assertTrue(AppFlow.texts(goods.list).contains("Molly星座系列手办"));

        NewStockActivity boxes = openStock(1);
        AppFlow.print("boxes", boxes.getWindow().getDecorView());
        assertTrue(AppFlow.texts(boxes.list).contains("潮玩手办盲盒"));
        // On the boxes page btnPick opens the box; getNextStartedActivity then takes that intent
        // off the queue.
        row(boxes, 0).findViewById(R.id.btnPick).performClick();
        assertEquals(CxmOpenBoxActivity.class.getName(), shadowOf(boxes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sellingGoodsTakesThemAndPaysCoins() throws InterruptedException {
        NewStockActivity goods = openStock(0);
        // On the goods page btnPick starts selling and btnSell starts pick-up, as the later tests
        // show.
        row(goods, 0).findViewById(R.id.btnPick).performClick();
        AppFlow.await(() -> goods.findViewById(R.id.enter) != null);
        // One tap on add; the expected total of 800 is the coins this sale pays.
        goods.findViewById(R.id.add).performClick();
        assertEquals("800", ((TextView) goods.findViewById(R.id.allPrice)).getText().toString());
        goods.findViewById(R.id.enter).performClick();
        // Selling removes the whole stock entry for goods 101, not just part of its count.
        AppFlow.await(() -> stock("101") == null);
        // Worked check: the seed balance of 500 plus the 800 shown as the total gives 1300.
        assertEquals(500 + 800, coins());
    }

    /** Picking up goods where postage is due offers the full-return box a new user can still buy. */
    @Test
    public void pickUpWithPostageOffersTheFullReturnBox() throws InterruptedException {
        // Seed address 1 is moved to this province, where postage is due; that is what brings up
        // the full-return box offer in place of shipping.
        JsonObject address = b.find("addresses", "id", 1);
        address.addProperty("provinceCode", "650000");
        address.addProperty("provinceName", "新疆维吾尔自治区");
        NewStockActivity goods = openStock(0);
        row(goods, 0).findViewById(R.id.btnSell).performClick();
        View decor = goods.getWindow().getDecorView();
        AppFlow.await(() -> decor.findViewById(R.id.adsLayout) != null);
        assertTrue(decor.findViewById(R.id.adsLayout).isShown());
        decor.findViewById(R.id.adsButton).performClick();
        AppFlow.await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(BoxDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The offer must point at box 1, which is passed as the int extra boxId.
        assertEquals(1, detail.getIntExtra("boxId", 0));

        // the same offer on the main screen's cabinet tab: its buy button opens the box
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // Page 1 is the goods page; btnSell on its first row starts the same pick-up.
        CouponJobsTest.row(cabinetTab(main, 1).getView(), R.id.list, 0).findViewById(R.id.btnSell).performClick();
        View tabDecor = main.getWindow().getDecorView();
        AppFlow.await(() -> tabDecor.findViewById(R.id.adsLayout) != null);
        tabDecor.findViewById(R.id.adsButton).performClick();
        AppFlow.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent fromTab = shadowOf(main).getNextStartedActivity();
        assertEquals(BoxDetailActivity.class.getName(), fromTab.getComponent().getClassName());
        assertEquals(1, fromTab.getIntExtra("boxId", 0));
    }

    /** A new account (none of its boxes opened yet) finds the guide over its cabinet tab's boxes; its button opens the box. */
    @Test
    public void aNewAccountsCabinetTabShowsTheGuide() {
        storeABox();
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The return value is not needed; the call only waits until the boxes page has rows, and
        // with them the guide.
        cabinetTab(main, 0);
        View decor = main.getWindow().getDecorView();
        AppFlow.await(() -> decor.findViewById(R.id.iamgeEnter) != null);
        // The guide has no id of its own; it is reached as the parent of its iamgeEnter image.
        View guide = (View) decor.findViewById(R.id.iamgeEnter).getParent();
        assertTrue(AppFlow.texts(guide).contains("潮玩手办盲盒"));
        guide.findViewById(R.id.btnPick).performClick();
        assertEquals(CxmOpenBoxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** 我的仓库 rebuilt (a rotation): its boxes page still shows the guide, whose 开盒 opens the box. */
    @Test
    public void aRecreatedStockKeepsItsBoxGuide() throws InterruptedException {
        storeABox();
        // Tab 1 of tabStock is the boxes page.
        ActivityController<StockActivity> screen = Robolectric.buildActivity(StockActivity.class).setup();
        ((TabLayout) screen.get().findViewById(R.id.tabStock)).getTabAt(1).view.performClick();
        AppFlow.await(() -> screen.get().getWindow().getDecorView().findViewById(R.id.iamgeEnter) != null);
        Thread.sleep(1000); // the boxes page asks for its rows at most once a second (Util.isFastClick)
        // Recreating the activity goes through the same teardown and rebuild as a rotation, so the
        // guide must be rebuilt from its saved state.
        screen.recreate();
        StockActivity stock = screen.get();
        View decor = stock.getWindow().getDecorView();
        AppFlow.await(() -> decor.findViewById(R.id.iamgeEnter) != null);
        View guide = (View) decor.findViewById(R.id.iamgeEnter).getParent();
        assertTrue(AppFlow.texts(guide).contains("潮玩手办盲盒"));
        guide.findViewById(R.id.btnPick).performClick();
        assertEquals(CxmOpenBoxActivity.class.getName(), shadowOf(stock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingAnAddressWithTheAreaPicker() {
        Navigator.openManage(host);
        ManageActivity manage = AppFlow.next(host, ManageActivity.class);
        AppFlow.await(() -> AppFlow.texts(manage.findViewById(R.id.rvManage)).contains("张三"));
        manage.findViewById(R.id.layoutNew).performClick();
        NewActivity add = AppFlow.next(manage, NewActivity.class);
        ((TextView) add.findViewById(R.id.etClient)).setText("李四");
        ((TextView) add.findViewById(R.id.etNumber)).setText("13900000003");
        ((TextView) add.findViewById(R.id.etDetail)).setText("漕溪北路1号");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-looper turn
        // Opens the area picker; it steps through province, city and district, and each tap loads
        // the next level into rvArea.
        add.findViewById(R.id.layoutLocation).performClick();
        String[] picks = {"上海市", "上海市", "徐汇区"};
        RecyclerView areas = add.findViewById(R.id.rvArea);
        // Holds the data list of the level just tapped. The next level is recognised by its being
        // a different list object, because a name alone can repeat, as with the city under the
        // province of the same name.
        List<?>[] level = {null};
        for (String pick : picks) {
            // the next level's list (a city may bear its province's name)
            AppFlow.await(() -> ((BaseQuickAdapter<?, ?>) areas.getAdapter()).getData() != level[0] && indexOf(areas, pick) >= 0);
            level[0] = ((BaseQuickAdapter<?, ?>) areas.getAdapter()).getData();
            // Taps the holder at the index found by indexOf; that index is known to be bound
            // because indexOf just laid the list out.
            areas.findViewHolderForAdapterPosition(indexOf(areas, pick)).itemView.performClick();
        }
        // Only confirming writes the picked place into the form; the editing test in
        // SettingJobsTest shows that closing the picker unconfirmed keeps the stored one.
        add.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btnSave).performClick();
        AppFlow.await(add::isFinishing);
        // The new address is found by its contact name, since its id is assigned by the backend.
        JsonObject saved = b.find("addresses", "contacts", "李四");
        assertEquals("徐汇区", saved.get("areaName").getAsString());
        // The saved area code must be the code of the district picked last.
        assertEquals("310104", saved.get("areaCode").getAsString());
    }

    /**
     * Returns the adapter position whose bound row shows the name, or -1 when no bound row shows
     * it; the await above retries on -1. The list is measured exactly 480 wide with an
     * unconstrained height and laid out 4000 tall, so that every item of a level gets a holder.
     */
    private static int indexOf(RecyclerView areas, String name) {
        areas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        areas.layout(0, 0, 480, 4000);
        for (int i = 0; i < areas.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = areas.findViewHolderForAdapterPosition(i);
            if (holder != null && AppFlow.texts(holder.itemView).contains(name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void anAddressWithoutPhoneIsRefusedBeforeTheRequest() {
        Navigator.openManage(host);
        ManageActivity manage = AppFlow.next(host, ManageActivity.class);
        manage.findViewById(R.id.layoutNew).performClick();
        NewActivity add = AppFlow.next(manage, NewActivity.class);
        ((TextView) add.findViewById(R.id.etClient)).setText("李四");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btnSave).performClick();
        // The missing phone number is refused by the screen itself, with a toast.
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        // Worked check: the seed data holds one address, so a count still at 1 means nothing was
        // saved.
        assertEquals(1, b.list("addresses").size());
    }

    @Test
    public void shippingGoodsHomeFromTheCabinet() throws InterruptedException {
        NewStockActivity goods = openStock(0);
        row(goods, 0).findViewById(R.id.btnSell).performClick();
        AppFlow.await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        GoodsDetailOldActivity detail = AppFlow.next(goods, GoodsDetailOldActivity.class);
        // The detail screen is started in commodity mode 1, the mode used for goods taken from the
        // cabinet.
        assertEquals(1, detail.getIntent().getIntExtra(GoodsDetailOldActivity.COMMODITY_MODE, 0));
        detail.findViewById(R.id.tvBuy).performClick(); // opens the sheet with the choices
        AppFlow.await(() -> AppFlow.texts(detail.findViewById(R.id.rvParams)).contains("标准款"));
        RecyclerView params = detail.findViewById(R.id.rvParams);
        params.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        params.layout(0, 0, 480, 2000);
        RecyclerView values = (RecyclerView) ((android.view.ViewGroup) params.findViewHolderForAdapterPosition(0).itemView)
                .findViewById(R.id.rvNested);
        values.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        values.layout(0, 0, 480, 2000);
        // Picks the first value of the first parameter group; the nested list also has to be laid
        // out before its holder exists.
        values.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the chosen style's price answer (the pick is refused until it is in)
        AppFlow.await(() -> ReflectionHelpers.getField(detail, "commodityAttr") != null);
        // Runs what the main looper has queued, up to half a second ahead, so the tvPay tap that
        // follows is taken.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        detail.findViewById(R.id.tvPay).performClick();
        AppFlow.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        GoodsOrderActivity order = AppFlow.next(detail, GoodsOrderActivity.class);
        AppFlow.await(() -> AppFlow.texts(order.getWindow().getDecorView()).contains("张三"));
        // the address's postage, asked for once the address is in
        AppFlow.await(() -> !"查看".contentEquals(((TextView) order.findViewById(R.id.tvPostage)).getText()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Pays once the postage is known.
        order.findViewById(R.id.btnPay).performClick();
        // the stand-in takes the goods from the cabinet, then adds the order
        AppFlow.await(() -> b.find("orders", "goodsId", "101") != null);
        // The stock entry remains with a count of 1, whereas selling removed the entry outright.
        assertEquals(1, stock("101").get("count").getAsInt());
        JsonObject shipped = b.find("orders", "goodsId", "101");
        assertEquals("1", shipped.get("orderType").getAsString());
        // The shipping order is recorded with orderType "1" and orderStatus 3.
        assertEquals(3, shipped.get("orderStatus").getAsInt());
    }
}
