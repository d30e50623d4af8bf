package com.telvito.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.ui.MoreActivity;
import com.telvito.qyyz.ui.RankActivity;
import com.telvito.qyyz.ui.home.HomeFragment;
import com.telvito.util.AudioUtil;
import com.telvito.widget.TabViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.litepal.LitePal;

import backend.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Home jobs: the new home, the old home with all boxes and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private ActivityController<MainNewActivity> screen;
    private MainNewActivity main;

    @Before
    public void setUp() {
        Backend.shared().reset();
        AppFlow.login("13800000001", "123456");
        LitePal.initialize(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("HOME_TAB", true);
        // music switched on (as the splash keeps the server's switch), and not the app's first start,
        // whose start plays the app's own track anyway
        SPManager.setSwitchMusic(true);
        SPUtils.getInstance().put("IS_FIRST_PLAY_MUSIC", false);
        // Robolectric's player must be told what a source holds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        screen = Robolectric.buildActivity(MainNewActivity.class).setup();
        main = screen.get();
    }

    private <T extends Fragment> T tab(FragmentManager fm, Class<T> type) {
        AppFlow.await(() -> find(fm, type) != null && find(fm, type).getView() != null);
        return find(fm, type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The box-type tabs of the new home list the boxes of a type; a tap opens the box. The
     * server names no music (its seed), so the home plays the app's own track.
     */
    @Test
    public void newHomeListsBoxesByTypeAndOpensOne() {
        OpenBoxFrag home = tab(main.getSupportFragmentManager(), OpenBoxFrag.class);
        AppFlow.await(() -> AudioUtil.getInstance("bgMusic").isPlaying());
        TabViewPager types = home.getView().findViewById(R.id.tvp_box_list);
        AppFlow.await(types::isCommit);
        assertEquals(Backend.shared().state.getAsJsonObject("home").getAsJsonArray("boxTypes").size(),
                types.getViewPager().getAdapter().getCount());
        RecyclerView list = (RecyclerView) tab(home.getChildFragmentManager(), RecycleViewFrag.class).getView();
        AppFlow.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        AppFlow.print("list", list);
        list.getChildAt(0).performClick();
        AppFlow.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        AppFlow.next(main, BoxDetailActivity.class);
    }

    /** The main screen rebuilt (a rotation): the new home's box list still lists the boxes. */
    @Test
    public void aRecreatedHomeListsItsBoxes() {
        OpenBoxFrag home = tab(main.getSupportFragmentManager(), OpenBoxFrag.class);
        RecyclerView list = (RecyclerView) tab(home.getChildFragmentManager(), RecycleViewFrag.class).getView();
        AppFlow.await(() -> list.getAdapter().getItemCount() > 0);
        screen.recreate();
        OpenBoxFrag again = tab(screen.get().getSupportFragmentManager(), OpenBoxFrag.class);
        RecyclerView boxes = (RecyclerView) tab(again.getChildFragmentManager(), RecycleViewFrag.class).getView();
        AppFlow.await(() -> boxes.getAdapter().getItemCount() > 0);
    }

    /** The old home lists all boxes under "more", and its winner lantern opens the ranking. */
    @Test
    public void oldHomeOpensMoreAndRanking() {
        // a paid box order of the seed user, as opening a box leaves it
        JsonObject order = JsonParser.parseString("{userId:1001,isBoxOrder:'1',orderStatus:3,orderPrice:'39.90',"
                + "prizes:[{goodsName:'潮玩手办',icon:'',priceCash:'59.00',time:'2026-12-01 10:00:00'}]}").getAsJsonObject();
        Backend.shared().list("orders").add(order);
        main.findViewById(R.id.layoutBlindBox).performClick();
        HomeFragment home = tab(main.getSupportFragmentManager(), HomeFragment.class);
        AppFlow.await(() -> AppFlow.texts(home.getView()).contains("潮玩手办盲盒"));
        home.getView().findViewById(R.id.ivMore).performClick();
        MoreActivity more = AppFlow.next(main, MoreActivity.class);
        AppFlow.await(() -> AppFlow.texts(more.getWindow().getDecorView()).contains("连开福袋盲盒"));

        ViewPager2 lantern = home.getView().findViewById(R.id.vpLantern);
        RecyclerView rows = (RecyclerView) lantern.getChildAt(0);
        AppFlow.await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        RankActivity rank = AppFlow.next(main, RankActivity.class);
        RecyclerView ranks = rank.findViewById(R.id.rvRank);
        AppFlow.await(() -> ranks.getAdapter().getItemCount() > 0);
        AppFlow.print("rank", rank.getWindow().getDecorView());
        assertTrue(AppFlow.texts(rank.getWindow().getDecorView()).contains("39.90"));
    }

    /** The float window of the new home deep-links (qyyz://activity/FirstOrderFree) to first order free. */
    @Test
    public void newHomeFloatWindowOpensItsLink() {
        OpenBoxFrag home = tab(main.getSupportFragmentManager(), OpenBoxFrag.class);
        View floatWin = home.getView().findViewById(R.id.iv_daily_task);
        AppFlow.await(() -> {
            floatWin.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        assertEquals(FirstOrderFreeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
