/*
 * Robolectric tests of the app's launch. start() walks from the launcher intent through
 * SplashActivity's consent dialog and phone-state permission to MainNewActivity, then waits for
 * its tabs and text. The first test checks the home page against the backend's state. The second
 * logs in first and waits for a home popup. The third edits the backend's version record and opens
 * the main screen directly. Every test resets the backend singleton first, and tearDown ends the
 * main screen held in screen and empties the popup queues.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvito.activity.MainNewActivity;
import com.telvito.adapters.OpenBoxListAdapter;
import com.telvito.fragments.RecycleViewFrag;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.ui.SplashActivity;
import com.telvito.qyyz.widget.dialog.AdvanceDialog;
import com.telvito.util.DialogRouteUtil;
import com.telvito.widget.PopAnyLayer;
import com.telvito.widget.TabViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start as a user makes it, and the README's start command: the launcher screen, the
 * consent dialog, the phone-state permission, the splash requests, then the main screen with its
 * tabs and the home tab's content. Prints what each screen shows and writes
 * target/screenshots/main.png. A logged-in start shows the home popups. Then the version
 * check of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The main screen started; closed after the test, so its pages stop listening to the event bus. */
    private ActivityController<MainNewActivity> screen;

    /**
     * Runs after every test, including a failed one; screen is still null when a test fails before
     * the main screen is built.
     */
    @After
    public void tearDown() {
        if (screen != null) {
            // Takes the main screen through pause, stop and destroy, so its lifecycle ends as it
            // would on a real exit.
            screen.pause().stop().destroy();
        }
        // Both popup holders are reached through a singleton or static calls, so their state
        // survives between tests in the same JVM; emptying them stops one test's popups from being
        // found by the next.
        DialogRouteUtil.getInstance().clearAndDismissAllAutoPop();
        PopAnyLayer.clearPopAnyLayer();
    }

    @Test
    public void startsThroughTheSplashToTheMainScreen() throws Exception {
        // Restores the backend's data, so the counts and lists read below start from a known
        // state.
        Backend.shared().reset();
        MainNewActivity main = start();
        // the home tab, by itself: the stand-in's banners, its box-type tabs, the first tab's boxes
        JsonObject home = Backend.shared().state.getAsJsonObject("home");
        // The three carousel arrays set the least page count that each slideshow must reach.
        JsonObject banner = home.getAsJsonObject("banner");
        List<String> types = new ArrayList<>();
        // Tab titles are collected in backend order, but containsAll below ignores order, so only
        // their presence on the page is checked.
        for (JsonElement type : home.getAsJsonArray("boxTypes")) {
            types.add(type.getAsJsonObject().get("title").getAsString());
        }
        List<String> boxes = new ArrayList<>();
        // The expected boxes are those on sale and tagged with the first box type's id, kept in
        // backend order, which listed() must match exactly, order included.
        for (JsonElement e : Backend.shared().list("boxes")) {
            JsonObject box = e.getAsJsonObject();
            // getAsString turns a stored number 1 into "1", so both a number and a string match
            // here.
            if ("1".equals(box.get("isOnSale").getAsString())
                    && box.getAsJsonArray("typeIds").contains(home.getAsJsonArray("boxTypes").get(0).getAsJsonObject().get("id"))) {
                boxes.add(box.get("name").getAsString());
            }
        }
        // "f0" is the tag that ViewPager2's FragmentStateAdapter gives the fragment at position 0
        // with default item ids, here the home tab.
        View page = main.getSupportFragmentManager().findFragmentByTag("f0").getView();
        // The counts use >= because a cycling slideshow adds pages, so three carousel items can
        // give an adapter count of five. All the conditions are polled together, so the wait ends
        // only when the banners, the tabs and the box list have all loaded.
        AppFlow.await(() -> banners(page, R.id.ssv_open_box) >= banner.getAsJsonArray("carouselList").size()
                && banners(page, R.id.ssv_open_box_m1) >= banner.getAsJsonArray("carouselLeftList").size()
                && banners(page, R.id.ssv_open_box_m2) >= banner.getAsJsonArray("carouselRightList").size()
                && AppFlow.texts(page).containsAll(types) && listed(page).equals(boxes));
        // the user scrolls down from the banners to the box list
        page.findViewById(R.id.nsv_open_box).scrollTo(0, page.findViewById(R.id.tvp_box_list).getBottom());
        // A file over 1000 bytes shows that something was drawn, rather than a blank image.
        assertTrue(AppFlow.screenshot(main, "main").length() > 1000);
        AppFlow.print("main", main.getWindow().getDecorView());
        // texts() looks at visibility and not at position, so this checks that the first expected
        // box is among the shown views after the scroll.
        assertTrue(AppFlow.texts(page).contains(boxes.get(0)));
    }

    /** A logged-in user's start shows the first of the home popups by itself. */
    @Test
    public void aLoggedInStartShowsTheHomePopups() throws Exception {
        Backend.shared().reset();
        // Logging in before the start makes this a returning user's launch.
        AppFlow.login("13800000001", "123456");
        start();
        // The popup key is "HomeAutoDialog" plus the first home dialog's image string; the layer
        // is looked up below under this key.
        String first = "HomeAutoDialog" + Backend.shared().list("homeDialogs").get(0).getAsJsonObject().get("dialogImage").getAsString();
        AppFlow.await(() -> {
            // the queue shows its popups after a delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // getPopAnyLayer gives null until a layer exists under the key, so the shown check
            // runs only once it exists.
            return PopAnyLayer.getPopAnyLayer(first) != null && PopAnyLayer.getPopAnyLayer(first).isShown();
        });
    }

    /** The pages the banner slideshow holds (a cycling one adds a copy at each end). */
    private static int banners(View page, int id) {
        // The slideshow widget's first child is treated as its ViewPager; a pager with no adapter
        // yet counts as zero pages, so the wait keeps polling.
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(id)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** The names of the boxes the first box-type tab lists. */
    private static List<String> listed(View page) {
        List<String> names = new ArrayList<>();
        TabViewPager types = page.findViewById(R.id.tvp_box_list);
        // Before the tab pager has committed its fragments there is no page to read, and the empty
        // list is returned for the wait to compare with the expected one.
        RecycleViewFrag first = types.isCommit() ? types.getFragment(RecycleViewFrag.class) : null;
        if (first != null && first.getView() != null) {
            // Reads the adapter's data rather than the rows on screen, so boxes below the visible
            // rows are counted as well.
            for (BoxEntity box : ((OpenBoxListAdapter) ((RecyclerView) first.getView()).getAdapter()).getData()) {
                names.add(box.getName());
            }
        }
        return names;
    }

    /** Starts the app from the launcher as a user would, up to the main screen. */
    private MainNewActivity start() {
        // Checks that Robolectric created the app's own Application subclass, whose onCreate
        // prepares the backend and the network layer.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // A MAIN intent with the LAUNCHER category, the same one a home-screen tap sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // The dialog is found by the tag under which the splash added it; its view exists only
        // after the fragment transaction runs, hence the wait.
        AdvanceDialog consent = (AdvanceDialog) splash.getSupportFragmentManager().findFragmentByTag("AdvanceDialog");
        AppFlow.await(() -> consent.getView() != null);
        AppFlow.print("consent", consent.getView());
        consent.getView().findViewById(R.id.btnAccept).performClick();
        // Accepting stores umInit as "1" in the preferences, which TestApp empties before each
        // test, so this value comes from this tap.
        assertEquals("1", SPUtils.getInstance().getString("umInit"));

        // The system asks for the phone-state permission and the user allows it.
        AppFlow.await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        // Both steps are needed: the grant answers later permission checks through the shadow, and
        // the result callback is what the splash reacts to. Request code 1 is what this test
        // passes.
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        // The splash finishes itself once its requests are done; only then has the main screen's
        // intent been queued.
        AppFlow.await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        // Kept in the field so tearDown can destroy it.
        screen = Robolectric.buildActivity(MainNewActivity.class, next).setup();
        MainNewActivity main = screen.get();
        ViewPager2 tabs = main.findViewById(R.id.vpContainer);
        // Waits for the tab pager to get an adapter with at least one page before any text is
        // read.
        AppFlow.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        // More than four visible texts is taken as the sign that the main screen has drawn its
        // content.
        AppFlow.await(() -> AppFlow.texts(main.getWindow().getDecorView()).size() > 4);
        return main;
    }

    @Test
    public void aForcedUpdateShowsTheNewVersionWithoutAClose() {
        Backend.shared().reset();
        JsonObject version = Backend.shared().state.getAsJsonObject("version");
        // The version record is changed before the screen is built, so the version check the
        // screen runs on start reads these values.
        version.addProperty("versionCode", 5);
        version.addProperty("versionName", "1.4.0");
        version.addProperty("updateStatus", "2");
        // Built directly, without going through the launcher and the splash, and kept so that
        // tearDown closes it.
        screen = Robolectric.buildActivity(MainNewActivity.class).setup();
        MainNewActivity main = screen.get();
        // tvVersion exists only once the update dialog is inflated, so its appearance marks the
        // arrival of the answer.
        AppFlow.await(() -> main.findViewById(R.id.tvVersion) != null);
        assertEquals("1.4.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        // With updateStatus "2" the close button is GONE, so the dialog offers no way to dismiss
        // it.
        assertEquals(View.GONE, main.findViewById(R.id.ivClose).getVisibility());
    }
}
