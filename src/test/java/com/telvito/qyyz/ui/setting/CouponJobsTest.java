/*
 * Tests coupon and redraw-card screens under Robolectric against the shared Backend. It covers
 * listing the user's coupons, picking one at checkout, claiming coupons and cards from popups
 * shown through DialogRouteUtil, and redeeming coupons for beans. Each test resets the backend,
 * logs in and uses a bare host Activity as launcher. Popups are awaited by their text while the
 * main looper's clock is pushed forward. Claims are checked by counting the user's rows in the
 * userCoupons or userCards lists, and the static row helper is shared with CabinetJobsTest.
 */
package com.telvito.qyyz.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.ui.MyCardActivity;
import com.telvito.qyyz.ui.RedeemCouponsActivity;
import com.telvito.util.DialogRouteUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Coupons and redraw cards: my coupons, picking one, claiming, redeeming with beans, cards. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    private Backend b;
    private Activity host;

    @Before
    public void setUp() {
        b = Backend.shared();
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
     * Forces a layout 480 wide and 2000 tall so that holders exist for the rows that fit. A
     * position beyond them gets a null holder, and this throws NullPointerException.
     */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts entries owned by user 1001 whose field equals the given id, so a duplicate claim
     * would count 2 and fail the equals-1 checks.
     */
    private int held(String key, String field, int templateId) {
        int n = 0;
        for (JsonElement e : b.list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == 1001 && o.get(field).getAsInt() == templateId) {
                n++;
            }
        }
        return n;
    }

    /** Waits for the popup: it shows 100 ms after its data arrives, so the looper's clock runs on. */
    private static void popup(Activity host, String text) {
        AppFlow.await(() -> {
            // Each poll pushes the paused clock 100 ms, enough for the delayed show to run within
            // one or two polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppFlow.texts(decor(host)).contains(text);
        });
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void myCouponsListsUsableOnesAndUsingOneOpensItsBox() {
        Navigator.openCoupon(host, 0);
        CouponActivity coupons = AppFlow.next(host, CouponActivity.class);
        AppFlow.await(() -> AppFlow.texts(decor(coupons)).contains("连开福袋10元券"));
        AppFlow.print("coupons", decor(coupons));
        // Tapping a coupon row uses it, which starts the detail of the box it applies to.
        row(decor(coupons), R.id.rvCoupon, 0).performClick();
        AppFlow.await(() -> shadowOf(coupons).peekNextStartedActivity() != null);
        Intent detail = shadowOf(coupons).getNextStartedActivity();
        assertEquals(BoxDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The test expects the first coupon to belong to box 3.
        assertEquals(3, detail.getIntExtra("boxId", 0));
    }

    @Test
    public void checkoutOffersUsableCouponsAndReturnsTheOnePicked() {
        Navigator.openSelectCoupon(host, 3, 1, 7);
        SelectorCouponActivity select = AppFlow.next(host, SelectorCouponActivity.class);
        AppFlow.await(() -> select.listAdapter.getData().size() > 0);
        AppFlow.print("select", decor(select));
        // Picks the second row. The screen finishes at once, with the chosen coupon in its result
        // intent.
        row(decor(select), R.id.list, 1).findViewById(R.id.item_card_view).performClick();
        assertTrue(select.isFinishing());
        Intent result = shadowOf(select).getResultIntent();
        // ITEM_DATA is a Kotlin companion constant, reached from Java through
        // Companion.getITEM_DATA().
        CouponEntity chosen = (CouponEntity) result.getSerializableExtra(SelectorCouponActivity.Companion.getITEM_DATA());
        // 5001 is the id of the coupon in that second row.
        assertEquals(5001, chosen.getId());
    }

    @Test
    public void claimingAllCouponsFromThePopup() {
        DialogRouteUtil.getInstance().setCouponDialog(host, 1);
        popup(host, "潮玩盲盒5元券");
        AppFlow.print("popup", decor(host));
        decor(host).findViewById(R.id.iv_all_draw).performClick();
        // The all-claim gives template 1 to the user exactly once.
        AppFlow.await(() -> held("userCoupons", "couponId", 1) == 1);
        decor(host).findViewById(R.id.iv_close).performClick();
        // isExistPopShow turning false shows that closing the popup cleared DialogRouteUtil's
        // showing state.
        AppFlow.await(() -> !DialogRouteUtil.getInstance().isExistPopShow());
    }

    /** In a box's coupon popup, claiming one coupon and then all claims the rest. */
    @Test
    public void claimingAllAfterOneInTheBoxCouponPopup() {
        for (int id : new int[]{15, 16}) {
            // deepCopy leaves coupon 3 untouched while two copies with ids 15 and 16 are added, so
            // the popup lists several coupons.
            JsonObject coupon = b.find("coupons", "id", 3).deepCopy();
            coupon.addProperty("id", id);
            coupon.addProperty("name", "福袋券" + id);
            b.list("coupons").add(coupon);
        }
        Navigator.openBoxDetail(host, 3);
        AppFlow.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        BoxDetailActivity detail = AppFlow.next(host, BoxDetailActivity.class);
        // cly_coupon turns visible only once the box detail has its coupons.
        AppFlow.await(() -> detail.findViewById(R.id.cly_coupon).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.cly_coupon).performClick();
        popup(detail, "福袋券16");
        // Claims the second row's coupon alone before claiming all.
        row(decor(detail), R.id.rv_coupon_list, 1).findViewById(R.id.ivObtain).performClick();
        // The popup reloads its list after a claim.
        AppFlow.await(() -> !row(decor(detail), R.id.rv_coupon_list, 1).findViewById(R.id.ivObtain).isSelected());
        // After the single claim, claiming all must still leave coupon 16 held exactly once.
        decor(detail).findViewById(R.id.iv_all_draw).performClick();
        AppFlow.await(() -> held("userCoupons", "couponId", 16) == 1);
        decor(detail).findViewById(R.id.iv_close).performClick();
        AppFlow.await(() -> !DialogRouteUtil.getInstance().isExistPopShow());
    }

    @Test
    public void redeemingACouponTakesBeansAndTooFewBeansAreRefused() throws InterruptedException {
        Navigator.openRedeemCoupons(host);
        RedeemCouponsActivity redeem = AppFlow.next(host, RedeemCouponsActivity.class);
        // Two redeemable coupons are listed.
        AppFlow.await(() -> redeem.listAdapter.getData().size() == 2);
        AppFlow.print("redeem", decor(redeem));
        row(decor(redeem), R.id.list, 0).findViewById(R.id.enter).performClick();
        // the stand-in takes the beans after giving the coupon
        AppFlow.await(() -> b.find("accounts", "id", 1001).get("beans").getAsInt() == 200);
        assertEquals(1, held("userCoupons", "couponId", 4));
        // the screen takes one tap a second
        Thread.sleep(1100);
        row(decor(redeem), R.id.list, 1).findViewById(R.id.enter).performClick();
        // The second coupon is refused by toast with 200 beans left, and the balance below
        // confirms nothing was taken.
        AppFlow.await(() -> "奇豆不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, b.find("accounts", "id", 1001).get("beans").getAsInt());
    }

    @Test
    public void myCardsAndTheirRules() {
        Navigator.openCard(host);
        MyCardActivity cards = AppFlow.next(host, MyCardActivity.class);
        AppFlow.await(() -> AppFlow.texts(decor(cards)).contains("万能玩法卡"));
        AppFlow.print("cards", decor(cards));
        // tvPlus shows the card rules. The expected text is read from the backend's state instead
        // of being copied into the test.
        cards.findViewById(R.id.tvPlus).performClick();
        String rule = b.state.get("cardRule").getAsString();
        AppFlow.await(() -> AppFlow.texts(decor(cards)).contains(rule));
    }

    @Test
    public void claimingCardsFromThePopupOnlyOnce() {
        DialogRouteUtil.getInstance().setAnewDrawCardDialog(host);
        popup(host, "潮玩重抽卡");
        AppFlow.print("cards popup", decor(host));
        // One tap claims every card in the popup.
        decor(host).findViewById(R.id.iv_one_key_draw).performClick();
        // both: the stand-in adds the cards one by one
        AppFlow.await(() -> held("userCards", "cardId", 1) == 1 && held("userCards", "cardId", 2) == 1);
        decor(host).findViewById(R.id.iv_close).performClick();
        // Closing the popup leaves DialogRouteUtil with none showing.
        AppFlow.await(() -> !DialogRouteUtil.getInstance().isExistPopShow());
    }
}
