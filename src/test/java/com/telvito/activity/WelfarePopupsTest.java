package com.telvito.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.OrderApi;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.home.ProductActivity;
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

/** The welfare popups and activity screens reached from the home pages (I4-I6, I8-I11, I14). */
@RunWith(RobolectricTestRunner.class)
public class WelfarePopupsTest {

    private Backend b;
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
        main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
    }

    private View home() {
        main.findViewById(R.id.layoutBlindBox).performClick();
        AppFlow.await(() -> page() != null && page().getView() != null);
        return page().getView();
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentByTag("f5");
    }

    /** A view of a popup on the main screen, once shown. */
    private <T extends View> T shown(int id) {
        View decor = main.getWindow().getDecorView();
        AppFlow.await(() -> decor.findViewById(id) != null && decor.findViewById(id).isShown());
        return decor.findViewById(id);
    }

    /** The latest time the taps of these tests reached (the app's guards against double taps are static). */
    private static long clock;

    /** Lets the guard against double taps pass. */
    private void later() {
        clock = Math.max(clock, SystemClock.uptimeMillis()) + 2000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clock - SystemClock.uptimeMillis()));
    }

    @After
    public void tearDown() {
        // The popup helpers are app-wide singletons: forget the popups of this test's screen.
        HomeDialogUtil.getInstance().getDialogMap().clear();
        DialogRouteUtil.getInstance().clearAndDismissAllAutoPop();
        PopAnyLayer.clearPopAnyLayer();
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
        DataManager dm = App.getInstance().getAppComponent().getDataManager();
        OrderApi.markPaid(b, dm.createBoxOrder(boxId, count, null, "0").compose(RxUtil.transformer()).blockingFirst().getId());
    }

    private void tapWoolTile(int index) {
        home().findViewById(R.id.iv_wool).performClick();
        RecyclerView tiles = shown(R.id.rv_wool_welfare);
        AppFlow.await(() -> tiles.getChildCount() > 0);
        later();
        ((ViewGroup) tiles.getChildAt(index < 0 ? tiles.getChildCount() - 1 : index)).getChildAt(0).performClick();
    }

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

    @Test
    public void startsTheFirstOrderCashBackAfterBuyingTheBox() {
        route("qyyz://activity/FirstOrderFree");
        ActivityController<FirstOrderFreeActivity> screen =
                Robolectric.buildActivity(FirstOrderFreeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        FirstOrderFreeActivity free = screen.get();
        AppFlow.await(() -> free.findViewById(R.id.iv_no_buy).isShown());
        pay(1, 1);
        screen.pause().resume();
        AppFlow.await(() -> !free.findViewById(R.id.iv_no_buy).isShown() && free.findViewById(R.id.iv_withdraw).isShown());
        free.findViewById(R.id.iv_withdraw).performClick();
        AppFlow.await(() -> b.list("cashBacks").size() == 1);
    }
}
