package com.telvito.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.OrderApi;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.SplashActivity;
import com.telvito.qyyz.ui.setting.StarrySkyActivity;
import com.telvito.qyyz.widget.flipcard.FlipCardAnimView;
import com.telvito.qyyz.utils.HomeDialogUtil;
import com.telvito.util.ActivityRouteUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.widget.PopAnyLayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The welfare popups and activity screens reached from the home pages. */
@RunWith(RobolectricTestRunner.class)
public class WelfarePopupsTest {

    private Backend b;
    private ActivityController<MainNewActivity> mainScreen;
    private MainNewActivity main;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        AppFlow.login("13800000001", "123456");
        SPUtils.getInstance().put("HOME_TAB", true, true);
        SPManager.setIsEnableLuckyRoulette(true);
        SPManager.setDailyActivitySwitch("1");
        // App.onCreate initialises LitePal only in its main process, which it can't name under
        // Robolectric (no /proc/0/cmdline); the home page needs it.
        LitePal.initialize(App.getInstance());
        forgetPopups();
        mainScreen = Robolectric.buildActivity(MainNewActivity.class).setup();
        main = mainScreen.get();
    }

    /** Closes the main screen, so its pages leave EventBus, and forgets its popups. */
    @After
    public void tearDown() {
        forgetPopups();
        mainScreen.pause().stop().destroy();
    }

    /** The popup helpers are app-wide singletons: forget the popups of earlier screens. */
    private void forgetPopups() {
        HomeDialogUtil.getInstance().getDialogMap().clear();
        DialogRouteUtil.getInstance().clearAndDismissAllAutoPop();
        PopAnyLayer.clearPopAnyLayer();
    }

    private View home() {
        main.findViewById(R.id.layoutBlindBox).performClick();
        await(() -> page() != null && page().getView() != null);
        return page().getView();
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentByTag("f5");
    }

    /** A view of a popup on the main screen, once shown. */
    private <T extends View> T shown(int id) {
        View decor = main.getWindow().getDecorView();
        await(() -> decor.findViewById(id) != null && decor.findViewById(id).isShown());
        return decor.findViewById(id);
    }

    /** When the last tap was let through (the guards are static: across tests too). */
    private static long tapped;

    /**
     * Lets the app's guards against double taps pass (they read the real clock: the app's classes
     * are not instrumented) and runs the screen's delayed work.
     */
    private void later() {
        long wait = tapped + 1600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        tapped = System.currentTimeMillis();
        run(2);
    }

    /** Waits for the condition while the screen's delayed work (posted popups, animations) runs on. */
    private static void await(BooleanSupplier condition) {
        AppFlow.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper's work of the next seconds (animations, delayed posts). */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void route(String path) {
        later();
        ActivityRouteUtil.getInstance().matcher(main, path);
    }

    private int beans() {
        return b.find("accounts", "phone", "13800000001").get("beans").getAsInt();
    }

    /** Orders and pays boxes as the cashier would (the payment SDK can't complete here). */
    private void pay(int boxId, int count) {
        OrderApi.markPaid(b, dm().createBoxOrder(boxId, count, null, "0").compose(RxUtil.transformer()).blockingFirst().getId());
    }

    /** Taps a tile of the home's wool popup: by its place in the list (-1: the last). */
    private void tapWoolTile(int index) {
        home().findViewById(R.id.iv_wool).performClick();
        RecyclerView tiles = shown(R.id.rv_wool_welfare);
        int at = index < 0 ? tiles.getAdapter().getItemCount() - 1 : index;
        tiles.scrollToPosition(at);
        await(() -> tiles.findViewHolderForAdapterPosition(at) != null);
        later();
        ((ViewGroup) tiles.findViewHolderForAdapterPosition(at).itemView).getChildAt(0).performClick();
    }

    /**
     * Starts the app again through its splash (consent and permission given on an earlier start),
     * which keeps the server's switches, and takes the main screen it opens.
     */
    private void startThroughTheSplash() {
        SPUtils.getInstance().put("umInit", "1", true);
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(splash::isFinishing);
        tearDown();
        mainScreen = Robolectric.buildActivity(MainNewActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = mainScreen.get();
    }

    /** The views with the id on the main screen, bottom to top (one per popup of that layout). */
    private List<View> all(int id) {
        List<View> found = new ArrayList<>();
        collect(main.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collect(((ViewGroup) view).getChildAt(k), id, found);
            }
        }
    }

    /** The first card of the flip-card popup. */
    private static View first(View view) {
        if (view instanceof FlipCardAnimView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = first(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private DataManager dm() {
        return App.getInstance().getAppComponent().getDataManager();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The box detail page a popup opened (after the app's on-sale check). */
    private int openedBox() {
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BoxDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("boxId", 0);
    }

    @Test
    public void startsTheFirstOrderCashBackAfterBuyingTheBox() {
        route("qyyz://activity/FirstOrderFree");
        ActivityController<FirstOrderFreeActivity> screen =
                Robolectric.buildActivity(FirstOrderFreeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        FirstOrderFreeActivity free = screen.get();
        await(() -> free.findViewById(R.id.iv_no_buy).isShown());
        pay(1, 1);
        screen.pause().resume();
        await(() -> !free.findViewById(R.id.iv_no_buy).isShown() && free.findViewById(R.id.iv_withdraw).isShown());
        free.findViewById(R.id.iv_withdraw).performClick();
        await(() -> b.list("cashBacks").size() == 1);
    }

    @Test
    public void claimsTheDailySpendAwardOnceTheDaySpendingIsReached() {
        pay(1, 3);
        route("qyyz://activity/dailyTask");
        RecyclerView awards = shown(R.id.rv_daily_activity);
        await(() -> awards.getChildCount() > 0);
        later();
        awards.getChildAt(0).findViewById(R.id.btn_draw).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("盲盒10元券", b.list("dailyActivityClaims").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void drawsTheLuckyRouletteAndListsTheDraw() {
        tapWoolTile(-1);
        LuckyRouletteActivity wheel = AppFlow.next(main, LuckyRouletteActivity.class);
        await(() -> "300".equals(text(wheel, R.id.tv_user_surplus_qidou)));
        later();
        wheel.findViewById(R.id.lly_consume_info).performClick();
        await(() -> b.list("rouletteRecords").size() == 1);
        assertEquals(300 - 10 + b.list("rouletteRecords").get(0).getAsJsonObject().get("awardCount").getAsInt(), beans());
        await(() -> !wheel.findViewById(R.id.fly_layer).isShown());
        later();
        wheel.findViewById(R.id.tv_award_record).performClick();
        View decor = wheel.getWindow().getDecorView();
        await(() -> decor.findViewById(R.id.rv_record) != null
                && ((RecyclerView) decor.findViewById(R.id.rv_record)).getChildCount() == 1);
    }

    @Test
    public void aRouletteDrawWithNoChancesLeftIsRefused() {
        for (int k = 0; k < 3; k++) {
            dm().getLuckyRouletteAward().compose(RxUtil.transformer()).blockingFirst();
        }
        tapWoolTile(-1);
        LuckyRouletteActivity wheel = AppFlow.next(main, LuckyRouletteActivity.class);
        await(() -> "10".equals(text(wheel, R.id.tv_consume_qidou)));
        later();
        wheel.findViewById(R.id.lly_consume_info).performClick();
        await(() -> "今日抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, b.list("rouletteRecords").size());
        assertFalse(wheel.findViewById(R.id.fly_layer).isShown());
    }

    /** A draw tapped on a wheel with no awards is refused and leaves the screen usable. */
    @Test
    public void aRouletteDrawOnAWheelWithoutAwardsLeavesTheScreenUsable() {
        b.state.getAsJsonObject("roulette").add("awards", new JsonArray());
        tapWoolTile(-1);
        LuckyRouletteActivity wheel = AppFlow.next(main, LuckyRouletteActivity.class);
        await(() -> "300".equals(text(wheel, R.id.tv_user_surplus_qidou)));
        later();
        wheel.findViewById(R.id.lly_consume_info).performClick();
        assertFalse(wheel.findViewById(R.id.fly_layer).isShown());
        assertTrue(wheel.findViewById(R.id.lly_consume_info).isEnabled());
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(wheel.isFinishing());
    }

    @Test
    public void drawsTheRouletteOfTheHomePopups() {
        // Once the main screen's version check is through, the home queues its notice and the
        // roulette, and shows them in turn.
        await(() -> PopAnyLayer.getPopAnyLayer("LuckyRouletteDialog") != null && PopAnyLayer.getPopAnyLayer("HomeAutoDialog").isShown());
        PopAnyLayer.getPopAnyLayer("HomeAutoDialog").getView(R.id.iv_close).performClick();
        PopAnyLayer roulette = PopAnyLayer.getPopAnyLayer("LuckyRouletteDialog");
        await(roulette::isShown);
        roulette.getView(R.id.tv_draw_award).performClick();
        await(() -> b.list("rouletteRecords").size() == 1);
        assertEquals("home", b.list("rouletteRecords").get(0).getAsJsonObject().get("source").getAsString());
    }

    private StarrySkyActivity starrySky() {
        route("qyyz://activity/theStarsThings");
        return AppFlow.next(main, StarrySkyActivity.class);
    }

    @Test
    public void opensAStarrySkyChestWithTheEnergyOfTheSignIn() {
        dm().punchTheClock().compose(RxUtil.transformer()).blockingFirst();
        StarrySkyActivity sky = starrySky();
        await(() -> "20".equals(text(sky, R.id.textNum1)));
        later();
        sky.findViewById(R.id.bottomLayout).performClick();
        // The chests light up in turn for some seconds before the prize shows.
        await(() -> text(sky, R.id.prizeName) != null);
        assertFalse(text(sky, R.id.prizeName).isEmpty());
        assertEquals("[\"1\"]", b.list("starEnergy").get(0).getAsJsonObject().get("opened").toString());
    }

    @Test
    public void aStarrySkyChestNeedsEnoughEnergy() {
        StarrySkyActivity sky = starrySky();
        await(() -> "0".equals(text(sky, R.id.textNum1)));
        later();
        sky.findViewById(R.id.bottomLayout).performClick();
        await(() -> "能量不足，完成任务可获得能量".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void flipsACardThenHasNoFlipLeft() {
        route("qyyz://activity/flipCard");
        View cards = shown(R.id.fcaly_award);
        await(() -> first(cards) != null);
        // The cards show their prizes, are shuffled, then can be flipped.
        run(6);
        first(cards).performClick();
        await(() -> b.list("flipRecords").size() == 1);
        int won = b.list("flipRecords").get(0).getAsJsonObject().get("prize").getAsInt();
        String prize = b.state.getAsJsonObject("flipCard").getAsJsonArray("prizes").get(won).getAsJsonObject().get("prizeName").getAsString();
        await(() -> prize.equals(text(cards.getRootView(), R.id.tv_prize_name)));
        // No flip left: the popup asks for one more box, and another card spends nothing.
        await(() -> "1".equals(text(cards.getRootView(), R.id.stv_flip_card)));
        cards.getRootView().findViewById(R.id.iv_prize_receive).performClick();
        run(1);
        View second = ((ViewGroup) first(cards).getParent()).getChildAt(1);
        second.performClick();
        assertTrue(second.isEnabled());
    }

    @Test
    public void offersTheNewPlayerGiftBoxFromTheWoolPopup() {
        tapWoolTile(0);
        RecyclerView goods = shown(R.id.rv_goods_list);
        await(() -> goods.getChildCount() > 0);
        shown(R.id.iv_immediately_buy).performClick();
        assertEquals(1, openedBox());
    }

    @Test
    public void showsTheFullReturnPopupWhenTheNewPlayerGiftIsClosed() {
        home();
        // As the main screen does once its version check is through.
        EventBus.getDefault().post(new HomeEvent(0, 3));
        await(() -> HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.NEW_PLAYER_GIFT) != null
                && HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.NEW_PLAYER_GIFT).isShown());
        HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.NEW_PLAYER_GIFT).getView(R.id.iv_close).performClick();
        await(() -> HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.ALL_MONEY_RETURN) != null
                && HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.ALL_MONEY_RETURN).isShown());
        HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.ALL_MONEY_RETURN).getView(R.id.iv_notice_img_large).performClick();
        assertEquals(1, openedBox());
    }

    @Test
    public void showsTheNextDrawMustWinPopupAfterTheFirstNewPlayerBox() {
        pay(1, 1);
        // As the cashier does once the box is paid; the home shows it with its next popups.
        EventBus.getDefault().post(new HomeEvent(11, 5));
        await(() -> PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog1") != null);
        EventBus.getDefault().post(new HomeEvent(0, 3));
        PopAnyLayer popup = PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog1");
        await(popup::isShown);
        assertTrue(popup.getView(R.id.lly_double_btn).isShown());
        popup.getView(R.id.iv_cancel).performClick();
        assertEquals(1, openedBox());
    }

    /** The coupon tile shows under the coupon switch (the one its popup checks), not the picked one. */
    @Test
    public void theWoolPopupsCouponTileFollowsTheCouponSwitch() {
        JsonObject version = b.state.getAsJsonObject("version");
        version.addProperty("switchCoupon", "1");
        version.addProperty("switchPicked", "0");
        startThroughTheSplash();
        // the new-player gift, the group booking, then the coupons (no re-draw cards)
        tapWoolTile(2);
        RecyclerView coupons = shown(R.id.rv_coupon_list);
        await(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() > 0);
    }

    /** A claim in the wool popup's coupon popup updates that popup instead of opening a second one. */
    @Test
    public void claimingACouponUpdatesTheOpenCouponPopup() {
        tapWoolTile(2);
        RecyclerView coupons = shown(R.id.rv_coupon_list);
        await(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        later();
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivObtain).performClick();
        // The list reloads 500 ms after the claim: the top one shows the coupon claimed.
        await(() -> {
            List<View> lists = all(R.id.rv_coupon_list);
            RecyclerView top = lists.isEmpty() ? null : (RecyclerView) lists.get(lists.size() - 1);
            return top != null && top.findViewHolderForAdapterPosition(0) != null
                    && !top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivObtain).isSelected();
        });
        assertTrue(b.find("userCoupons", "couponId", 1) != null);
        assertEquals(1, all(R.id.cly_coupon_list).size());
        HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.COUPON).getView(R.id.iv_close).performClick();
        run(1);
        assertEquals(0, all(R.id.cly_coupon_list).size());
    }
}
