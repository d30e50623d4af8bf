/*
 * Robolectric tests that open content screens through Navigator or a tap and check what they show:
 * a notice loaded into a WebView, a rule text in the browser screen, the group rule image screen,
 * and two screens opened directly. Each test resets the backend first. GroupJobsTest.root supplies
 * the view tree whose texts are read.
 */
package com.telvito.qyyz.ui;

import static com.telvito.qyyz.ui.home.GroupJobsTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import backend.Backend;

import com.telvito.activity.WebBrowserActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.ui.home.HomeGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Web pages, the full-screen image and the test screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PageJobsTest {

    @Before
    public void setUp() {
        Backend.shared().reset();
    }

    @Test
    public void aNoticeOpensInTheWebPageWithItsContent() {
        // MatchActivity serves as the starting screen; the next started activity is read from its
        // shadow.
        MatchActivity notices = Robolectric.buildActivity(MatchActivity.class).setup().get();
        Navigator.openWeb(notices, WebActivity.MODE_NOTICE, "1");
        WebActivity web = AppFlow.next(notices, WebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        // The notice's HTML arrives after the page opens, so the wait ends once it has been loaded
        // with a base URL.
        AppFlow.await(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        // The loaded HTML must contain the notice text that the backend holds.
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("7天内每天登录"));
        // The page title comes from the app's notice string resource.
        assertTrue(AppFlow.texts(root(web)).contains(web.getString(R.string.text_notice)));
    }

    @Test
    public void theBrowserShowsTheRuleText() {
        MatchActivity from = Robolectric.buildActivity(MatchActivity.class).setup().get();
        Navigator.gotoWebBrowser(from, "产品规则", "<p>盲盒规则</p>");
        WebBrowserActivity browser = AppFlow.next(from, WebBrowserActivity.class);
        // The title passed to Navigator must appear among the browser screen's texts.
        assertTrue(AppFlow.texts(root(browser)).contains("产品规则"));
    }

    @Test
    public void theGroupRuleOpensFullScreen() {
        HomeGroupActivity home = Robolectric.buildActivity(HomeGroupActivity.class).setup().get();
        // The rule view appears only after the screen's content has loaded.
        AppFlow.await(() -> root(home).findViewById(R.id.tv_detail_rule) != null);
        root(home).findViewById(R.id.tv_detail_rule).performClick();
        ImageActivity image = AppFlow.next(home, ImageActivity.class);
        assertTrue(AppFlow.texts(root(image)).contains("拼团规则"));
    }

    @Test
    public void theTestScreensOpen() {
        PhoneStateActivity phone = Robolectric.buildActivity(PhoneStateActivity.class).setup().get();
        // The phone-state screen shows its OAID row right after setup.
        assertTrue(AppFlow.texts(root(phone)).contains("OAID"));
        TextPayActivity pay = Robolectric.buildActivity(TextPayActivity.class).setup().get();
        // The pay test screen must stay open after setup.
        assertEquals(false, pay.isFinishing());
    }
}
