package com.telvito.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import backend.WelfareApi;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.entity.SettingListEntity;
import com.telvito.qyyz.ui.adapter.SettListItemAdapter;
import com.telvito.qyyz.ui.mall.MallFlow;
import com.telvito.qyyz.ui.DailyTasksActivity;
import com.telvito.qyyz.ui.ShareActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.welfare.WelfareActivity;
import com.telvito.widget.SlideshowView;

import org.junit.After;
import org.junit.Before;
import org.litepal.LitePal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The welfare jobs reached from the main screen's tabs: sign-in, the welfare tab, the task centre, sharing. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {

    private Backend b;
    private ActivityController<MainNewActivity> screen;
    private MainNewActivity main;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        AppFlow.login("13800000001", "123456");
        SPUtils.getInstance().put("HOME_TAB", true, true);
        SPManager.setIsEnableTaskCenter(true);
        SPManager.setSwitchWxfl(true);
        SPManager.setSwitchLevel(true);
        // App.onCreate initialises LitePal only in its main process, which it can't name under
        // Robolectric (no /proc/0/cmdline); the home page needs it.
        LitePal.initialize(App.getInstance());
        screen = Robolectric.buildActivity(MainNewActivity.class).setup();
        main = screen.get();
    }

    /** Closes the main screen, so its pages leave EventBus. */
    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /** Taps a tab and answers its page once its view is built. */
    private View tab(int tabId, int page) {
        main.findViewById(tabId).performClick();
        AppFlow.await(() -> page(page) != null && page(page).getView() != null);
        return page(page).getView();
    }

    private Fragment page(int page) {
        return main.getSupportFragmentManager().findFragmentByTag("f" + page);
    }

    /** When the last tap was let through (the guards are static: across tests too). */
    private static long tapped;

    /**
     * Lets the screens' guards against double taps pass (they read the real clock: the app's
     * classes are not instrumented) and runs the screen's delayed work.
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int beans() {
        return b.find("accounts", "phone", "13800000001").get("beans").getAsInt();
    }

    private View welfareTab() {
        View tab = tab(R.id.layoutWelfare, 2);
        // the tasks and the sign-in row (a sign tap does nothing until the row's data is in)
        AppFlow.await(() -> ((RecyclerView) tab.findViewById(R.id.task_list)).getChildCount() > 0
                && ((TextView) tab.findViewById(R.id.days)).length() > 0);
        return tab;
    }

    @Test
    public void signsInFromTheHomeSignButton() {
        View home = tab(R.id.layoutBlindBox, 5);
        int before = beans();
        home.findViewById(R.id.ivSign).performClick();
        AppFlow.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        SignActivity sign = AppFlow.next(main, SignActivity.class);
        AppFlow.await(() -> ((RecyclerView) sign.findViewById(R.id.rv_sign_list)).getChildCount() == 7);
        sign.findViewById(R.id.iv_immediately_sign).performClick();
        AppFlow.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.await(() -> "1".equals(((TextView) sign.findViewById(R.id.tv_continuous_sign_day)).getText().toString()));
        assertFalse(sign.findViewById(R.id.iv_immediately_sign).isEnabled());
        assertEquals(before + 5, beans());
    }

    @Test
    public void signsInOnTheWelfareTabThenClaimsTheSignTask() {
        View tab = welfareTab();
        assertEquals(View.GONE, tab.findViewById(R.id.back).getVisibility());
        int before = beans();
        tab.findViewById(R.id.tv_sign).performClick();
        AppFlow.await(() -> "1天".equals(((TextView) tab.findViewById(R.id.days)).getText().toString()));
        assertEquals(before + 5, beans());

        // The sign task is now done: its button claims the award, once.
        RecyclerView tasks = tab.findViewById(R.id.task_list);
        AppFlow.await(() -> AppFlow.texts(tasks.getChildAt(0)).contains("已完成"));
        tasks.getChildAt(0).findViewById(R.id.listEnter).performClick();
        AppFlow.await(() -> b.list("dayTaskClaims").size() == 1);
        assertEquals(before + 15, beans());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        View tab = welfareTab();
        // Signed in meanwhile on another screen: the tab still offers it, the stand-in refuses.
        App.getInstance().getAppComponent().getDataManager().punchTheClock().compose(RxUtil.transformer()).blockingFirst();
        tab.findViewById(R.id.tv_sign).performClick();
        AppFlow.await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, b.list("signRecords").size());
    }

    /** Taps the Mine page's menu row by its title, as a user does: the tap must land on the row. */
    private void mineRow(String title) {
        RecyclerView menu = tab(R.id.layoutSetting, 4).findViewById(R.id.rvMenu);
        List<SettingListEntity> rows = ((SettListItemAdapter) menu.getAdapter()).getData();
        int row = 0;
        while (!rows.get(row).getSettingName().equals(title)) {
            row++;
        }
        int at = row;
        menu.scrollToPosition(at);
        AppFlow.await(() -> menu.findViewHolderForAdapterPosition(at) != null);
        later();
        MallFlow.tap(menu.findViewHolderForAdapterPosition(at).itemView, title);
    }

    /** Taps the button of a row of the task centre's list once it reads the given text. */
    private void tapRow(RecyclerView list, int row, String button) {
        later();
        AppFlow.await(() -> list.getChildCount() > row && AppFlow.texts(list.getChildAt(row)).contains(button));
        // the presenter's guard counts from the tap itself
        tapped = System.currentTimeMillis();
        list.getChildAt(row).findViewById(R.id.tv_task_button).performClick();
    }

    @Test
    public void doesTheDailyTasksFromMineAndClaimsTheirAwardOnce() {
        // Signed in and shared today (elsewhere): two tasks can be played, which reaches the first award.
        App.getInstance().getAppComponent().getDataManager().punchTheClock().compose(RxUtil.transformer()).blockingFirst();
        WelfareApi.markShared(b, b.find("accounts", "phone", "13800000001").get("id").getAsInt());
        mineRow("任务");
        DailyTasksActivity tasks = AppFlow.next(main, DailyTasksActivity.class);
        RecyclerView list = tasks.findViewById(R.id.task_list);
        RecyclerView awards = tasks.findViewById(R.id.award_list);
        AppFlow.await(() -> AppFlow.texts(list).containsAll(List.of("每日签到", "分享好友", "购买盲盒", "开启盲盒")));
        tapRow(list, 0, "去完成");
        tapRow(list, 1, "去完成");
        AppFlow.await(() -> AppFlow.texts(list.getChildAt(1)).contains("已完成"));
        int before = beans();
        tapRow(awards, 0, "领取");
        View popup = tasks.getWindow().getDecorView();
        AppFlow.await(() -> popup.findViewById(R.id.tv_award_name) != null);
        assertEquals("恭喜获得20奇豆", ((TextView) popup.findViewById(R.id.tv_award_name)).getText().toString());
        assertEquals(before + 20, beans());
        popup.findViewById(R.id.tv_draw_award).performClick();
        tapRow(awards, 0, "已领取");
        AppFlow.await(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 20, beans());
    }

    @Test
    public void showsTheWxWelfareQrCodeFromMine() {
        mineRow("微信福利");
        // The popup shows 100 ms after its answer.
        AppFlow.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return main.getWindow().getDecorView().findViewById(R.id.iv_icon) != null;
        });
    }

    @Test
    public void showsTheMemberCentreFromMine() {
        tab(R.id.layoutSetting, 4).findViewById(R.id.tvLevel).performClick();
        WelfareActivity welfare = AppFlow.next(main, WelfareActivity.class);
        RecyclerView privileges = welfare.findViewById(R.id.rv_grade_privilege);
        AppFlow.await(() -> privileges.getChildCount() > 1);
        // a privilege's tap opens the privileges' dialog on that one
        View privilege = privileges.getChildAt(1);
        String name = ((TextView) privilege.findViewById(R.id.tv_privilege_name)).getText().toString();
        privilege.performClick();
        AppFlow.await(() -> ShadowDialog.getLatestDialog() != null
                && AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(name));
    }

    /** The level cards after a pull to refresh: paging on leaves one of their dots selected. */
    @Test
    public void memberCentreLevelDotsAfterARefresh() {
        tab(R.id.layoutSetting, 4).findViewById(R.id.tvLevel).performClick();
        WelfareActivity welfare = AppFlow.next(main, WelfareActivity.class);
        SlideshowView levels = welfare.findViewById(R.id.ssv_level_img);
        ViewPager cards = (ViewPager) levels.getChildAt(0);
        LinearLayout dots = (LinearLayout) levels.getChildAt(1);
        AppFlow.await(() -> dots.getChildCount() == b.list("memberLevels").size());
        cards.setCurrentItem(2, false);
        View dot = dots.getChildAt(0);
        ((SmartRefreshLayout) welfare.findViewById(R.id.srly_member_center)).autoRefresh();
        AppFlow.await(() -> dots.getChildAt(0) != dot); // the dots are built again, on the first card
        cards.setCurrentItem(1, false);
        int selected = 0;
        for (int i = 0; i < dots.getChildCount(); i++) {
            selected += ((ImageView) dots.getChildAt(i)).isSelected() ? 1 : 0;
        }
        assertEquals(1, selected);
        assertTrue(dots.getChildAt(1).isSelected());
    }

    @Test
    public void claimsTheShareGiftOnceTheHomeShareIsDone() {
        tab(R.id.layoutBlindBox, 5).findViewById(R.id.ivFree).performClick();
        ActivityController<ShareActivity> sharing =
                Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ShareActivity share = sharing.get();
        TextView gift = share.findViewById(R.id.tvGift);
        TextView button = share.findViewById(R.id.btnGift);
        AppFlow.await(() -> "分享后领取".equals(button.getText().toString()));
        button.performClick();
        assertEquals("分享成功后即可领取", ShadowToast.getTextOfLatestToast());
        later();
        share.findViewById(R.id.btnFriend).performClick();
        // WeChat can't report the share here: the stand-in records it.
        WelfareApi.markShared(b, b.find("accounts", "phone", "13800000001").get("id").getAsInt());
        sharing.pause().resume();
        AppFlow.await(() -> "立即领取".equals(button.getText().toString()));
        later();
        button.performClick();
        AppFlow.await(() -> "去使用".equals(button.getText().toString()));
        assertEquals(1, b.list("shareGifts").size());
        assertTrue(gift.getText().toString().startsWith("恭喜获得"));
    }
}
