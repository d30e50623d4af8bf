/*
 * Robolectric tests of the home popups: the new home's server popup queue, the old home's system
 * notice and its award, the guide video and the background music toggle. Unlike the other home
 * tests, the main screen is built only by start(), so a test can first change the backend's data
 * the home loads. The test itself subscribes to EventBus and keeps each HomeEvent as a
 * "type,state" string, so the popup chain's progress can be asserted. Popups are awaited with
 * awaitShown, which moves the looper on every poll, and tearDown unregisters, destroys the screen
 * and empties the popup registries.
 */
package com.telvito.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.utils.HomeDialogUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.widget.PopAnyLayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import backend.Backend;
import per.goweii.anylayer.Layer;

/** Home popups: the new home's popup queue, the old home's system notice, guide video and music. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest {

    private Backend b;
    private ActivityController<MainNewActivity> screen;
    private MainNewActivity main;
    /** The home events the app posted ("type,state"). */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        // A HomeEvent of type 4 and state 0, for example, is kept as "4,0".
        events.add(event.getType() + "," + event.getState());
    }

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
        AppFlow.login("13800000001", "123456");
        LitePal.initialize(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("HOME_TAB", true);
        // Video is switched on so the home can show the guide video.
        SPManager.setSwitchVideo(true);
        // lets the bundled music play (Robolectric's player must be told what a source holds)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Registered in setUp and unregistered in tearDown, so only this test's events are
        // collected.
        EventBus.getDefault().register(this);
    }

    /** Starts the main screen, once the test has set the stand-in's data. */
    private void start() {
        screen = Robolectric.buildActivity(MainNewActivity.class).setup();
        main = screen.get();
    }

    @After
    public void tearDown() {
        // Unregistered first so the screen's teardown adds no events to a test that has ended.
        EventBus.getDefault().unregister(this);
        // the pages stop listening to the event bus; the popup helpers are app-wide singletons
        screen.pause().stop().destroy();
        HomeDialogUtil.getInstance().getDialogMap().clear();
        DialogRouteUtil.getInstance().clearAndDismissAllAutoPop();
        PopAnyLayer.clearPopAnyLayer();
    }

    /** A home tab's page: "f0" the new home, "f5" the old one. */
    private View tab(String tag) {
        // Waits until the page with the tag is attached and has a view.
        AppFlow.await(() -> page(tag) != null && page(tag).getView() != null);
        return page(tag).getView();
    }

    private Fragment page(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View oldHome() {
        main.findViewById(R.id.layoutBlindBox).performClick();
        return tab("f5");
    }

    /** Moves the clock: popups show after a delay, taps have guards against double taps. */
    private void later() {
        // 600 ms of virtual looper time each call; the app's delayed popups and tap guards run on
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Takes a supplier because the layer may not exist yet when the wait starts; it is looked up
     * again on each poll.
     */
    private void awaitShown(Supplier<Layer> popup) {
        AppFlow.await(() -> {
            later();
            return popup.get() != null && popup.get().isShown();
        });
    }

    private String startedScreen() {
        // Consumes the started intent, so a later check sees only screens started after it.
        AppFlow.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private Layer notice() {
        return HomeDialogUtil.getInstance().getDialog(HomeDialogUtil.Type.SYSTEM_NOTICE);
    }

    private void guideVideo() {
        // Adds a guide video under the home media key "1"; without it the old home has no guide
        // video.
        b.state.getAsJsonObject("home").getAsJsonObject("media").addProperty("1", "guide.mp4");
    }

    /** On the main screen of a logged-in user, the new home shows the server's popups one at a time. */
    @Test
    public void newHomeShowsTheServerPopupsOneAtATime() {
        // Adds a server popup that cannot be cancelled, whose jump page leads to MatchActivity, as
        // the assertion below expects.
        b.list("homeDialogs").add(JsonParser.parseString(
                "{dialogImage:'b.png',androidJumpPage:'qyyz://center/notice',canCancel:false,endDate:'2099-12-31 23:59:59'}"));
        start();
        tab("f0");
        awaitShown(() -> PopAnyLayer.getPopAnyLayer("HomeAutoDialog"));
        PopAnyLayer first = PopAnyLayer.getPopAnyLayer("HomeAutoDialog");
        // A server popup is registered under the name "HomeAutoDialog" followed by its image name.
        PopAnyLayer second = PopAnyLayer.getPopAnyLayer("HomeAutoDialogb.png");
        // Only one popup shows at a time: the second waits while the first is up.
        assertFalse(second.isShown());
        first.getView(R.id.iv_close).performClick();
        awaitShown(() -> second);
        assertFalse(first.isShown());
        // The entry's canCancel is false, so the second popup shows no close button.
        assertFalse(second.getView(R.id.iv_close).isShown());
        second.getView(R.id.iv_notice_img_large).performClick();
        assertEquals(MatchActivity.class.getName(), startedScreen());
    }

    /** The old home's popup chain shows the system notice (once a day); a tap claims its award and opens its box. */
    @Test
    public void oldHomeShowsTheSystemNoticeWhoseTapClaimsItsAward() {
        // Gives the first system notice an image, which the notice popup needs.
        b.find("systemNotices", "id", 1).addProperty("content", "notice.png");
        int beans = b.find("accounts", "id", 1001).get("beans").getAsInt();
        start();
        oldHome();
        // as the chain's re-draw card step does when it has nothing to show
        EventBus.getDefault().post(new HomeEvent(4, 0));
        awaitShown(this::notice);
        notice().getView(R.id.iv_notice_img_large).performClick();
        assertEquals(BoxDetailActivity.class.getName(), startedScreen());
        // The tap claims the notice's award of 30 beans to the account.
        AppFlow.await(() -> b.find("accounts", "id", 1001).get("beans").getAsInt() == beans + 30);
        // the chain's next pass the same day goes on without it
        Layer shown = notice();
        EventBus.getDefault().post(new HomeEvent(4, 0));
        // The chain posting "1,2" shows that it went on past the notice.
        AppFlow.await(() -> events.contains("1,2"));
        assertSame(shown, notice());
        assertFalse(shown.isShown());
    }

    /** The new home's guide tag shows the guide video, closed by its close button. */
    @Test
    public void newHomeShowsTheGuideVideo() {
        guideVideo();
        start();
        View home = tab("f0");
        later();
        // The guide entry of the new home is found by its tag string.
        home.findViewWithTag(main.getString(R.string.tag_new_player_guide)).performClick();
        View decor = main.getWindow().getDecorView();
        AppFlow.await(() -> decor.findViewById(R.id.vv_new_player_guide) != null);
        // The video view's parent is the guide's container, holding its close button.
        View guide = (View) decor.findViewById(R.id.vv_new_player_guide).getParent();
        assertTrue(guide.isShown());
        guide.findViewById(R.id.iv_close).performClick();
        assertFalse(guide.isShown());
    }

    /** The old home's music toggle (the icon turns while music plays); the guide video stops the music. */
    @Test
    public void oldHomeTogglesTheMusicAndShowsTheGuide() {
        guideVideo();
        start();
        View home = oldHome();
        View player = home.findViewById(R.id.ivPlayer);
        // An animation is set on the icon while music plays.
        assertNotNull(player.getAnimation());
        later();
        player.performClick();
        // The first tap stops the music: the icon turns selected and loses its animation.
        assertTrue(player.isSelected());
        assertNull(player.getAnimation());
        later();
        player.performClick();
        // The second tap plays again and the icon turns again.
        assertNotNull(player.getAnimation());
        later();
        home.findViewById(R.id.layoutGuide).performClick();
        AppFlow.await(() -> {
            // The guide is a dialog fragment in the old home page's child fragment manager.
            DialogFragment guide = (DialogFragment) page("f5").getChildFragmentManager().findFragmentByTag("GuideDialog");
            return guide != null && guide.getDialog() != null && guide.getDialog().isShowing();
        });
        // Showing the guide stops the music, leaving the icon as after a stop.
        assertTrue(player.isSelected());
        assertNull(player.getAnimation());
    }

    /** Without a guide video the old home says so. */
    @Test
    public void oldHomeWithoutAGuideVideoSaysSo() {
        start();
        // No guide video was added, so the guide entry only shows a toast.
        oldHome().findViewById(R.id.layoutGuide).performClick();
        AppFlow.await(() -> "暂无新手引导视频".equals(ShadowToast.getTextOfLatestToast()));
    }
}
