/*
 * Drives the mall tab of the main screen against the reset backend. setUp logs in, builds the main
 * activity, taps the mall tab and waits until the fragment tagged f1 has its category pager
 * adapter. Tests then read each category page's goods through the adapter's fragment map, or
 * follow the menu and search screens into a BookActivity list. Goods names are compared through
 * MallFlow.names. NetworkUtils is instrumented and shadowed so its ping check answers true without
 * any network.
 */
package com.telvito.qyyz.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import com.blankj.utilcode.util.NetworkUtils;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.db.DBHelp;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The mall tab by category, the category menu and the search, each ending in a goods list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", shadows = MallJobsTest.ReachableNetwork.class,
        instrumentedPackages = "com.blankj.utilcode.util.NetworkUtils")
public class MallJobsTest {

    /** The menu pings the internet before it opens a list; here the stand-in is the whole network. */
    @Implements(NetworkUtils.class)
    public static class ReachableNetwork {
        @Implementation
        protected static boolean isAvailableByPing() {
            // Answering true lets the menu go on and open its list.
            return true;
        }
    }

    private MainNewActivity main;
    private MallFragment mall;

    @Before
    public void setUp() {
        Backend.shared().reset();
        AppFlow.login("13800000001", "123456");
        main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.layoutMall).performClick();
        // Fragment commits land after the click, so the mall fragment is looked up only once the
        // manager holds it under f1.
        AppFlow.await(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null);
        mall = (MallFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // Tests reach category pages through this adapter, so nothing goes on until it is set.
        AppFlow.await(() -> mall.getChildAdapter() != null);
    }

    /** The goods page of the category at the position, once its goods have loaded. */
    private ChildFragment page(int position) {
        // Waits until the page at this position has more than one row in its data, then returns
        // that page.
        AppFlow.await(() -> mall.getChildAdapter().getFragmentHashMap().get(position).listAdapter.getData().size() > 1);
        return mall.getChildAdapter().getFragmentHashMap().get(position);
    }

    @Test
    public void mallShowsGoodsByCategoryAndOpensOne() {
        // The first category page lists six goods once names has dropped the other row types.
        assertEquals(6, MallFlow.names(page(0).listAdapter).size());
        MallFlow.tap(mall.getView(), "数码电子");
        // Tapping the category tab selects page 2.
        ChildFragment digital = page(2);
        assertEquals(Arrays.asList("无线蓝牙耳机", "20000毫安充电宝"), MallFlow.names(digital.listAdapter));

        // Below the page's header: the user scrolls down to the goods.
        digital.list.scrollToPosition(1);
        AppFlow.await(() -> MallFlow.find(digital.getView(), "无线蓝牙耳机") != null);
        // The row's layout view is the part of the item that opens the detail.
        MallFlow.tap(digital.getView(), "无线蓝牙耳机", com.xm.cxmkj.R.id.layout);
        GoodsDetailOldActivity detail = AppFlow.next(main, GoodsDetailOldActivity.class);
        View screen = detail.getWindow().getDecorView();
        AppFlow.await(() -> AppFlow.texts(screen).contains("无线蓝牙耳机"));
    }

    @Test
    public void menuOpensTheGoodsOfASubType() {
        // ivOption, like layout and enter below, comes from the library R class in com.xm.cxmkj,
        // not from the app's R.
        mall.getView().findViewById(com.xm.cxmkj.R.id.ivOption).performClick();
        MenuActivity menu = AppFlow.next(main, MenuActivity.class);
        View screen = menu.getWindow().getDecorView();
        AppFlow.await(() -> MallFlow.find(screen, "数码电子") != null);
        // Limiting the search to leftList picks the category in the left column.
        MallFlow.tap(menu.findViewById(R.id.leftList), "数码电子");
        AppFlow.await(() -> MallFlow.find(screen, "充电宝") != null);
        MallFlow.tap(screen, "充电宝", com.xm.cxmkj.R.id.layout);
        // The network check runs off the main thread, so the screen starts once its answer is in.
        AppFlow.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        BookActivity book = AppFlow.next(menu, BookActivity.class);
        View list = book.getWindow().getDecorView();
        AppFlow.await(() -> MallFlow.find(list, "20000毫安充电宝") != null);
        // Only the power bank is listed under this sub-type.
        assertEquals(Arrays.asList("20000毫安充电宝"), MallFlow.names(book.listAdapter));
    }

    @Test
    public void searchFindsGoodsAndKeepsTheWord() {
        mall.getView().findViewById(com.xm.cxmkj.R.id.search).performClick();
        HistoryActivity search = AppFlow.next(main, HistoryActivity.class);
        View screen = search.getWindow().getDecorView();
        AppFlow.await(() -> MallFlow.find(screen, "草莓熊") != null);

        ((EditText) search.findViewById(R.id.search_input)).setText("杯");
        // A one-character word matches just the mug.
        search.findViewById(R.id.search).performClick();
        BookActivity book = AppFlow.next(search, BookActivity.class);
        AppFlow.await(() -> MallFlow.find(book.getWindow().getDecorView(), "卡通陶瓷马克杯") != null);
        assertEquals(Arrays.asList("卡通陶瓷马克杯"), MallFlow.names(book.listAdapter));

        // Back on the search screen the word is in the history, and a tap searches it again.
        search.onActivityResult(1001, 0, null);
        AppFlow.await(() -> MallFlow.find(search.findViewById(R.id.jdlayout), "杯") != null);
        MallFlow.tap(search.findViewById(R.id.jdlayout), "杯");
        // The history tap opens a new list whose NAME extra is the word.
        assertEquals("杯", AppFlow.next(search, BookActivity.class).getIntent().getStringExtra("NAME"));

        // A hot-search tag goes through the same path to its goods.
        MallFlow.tap(screen, "草莓熊");
        BookActivity hot = AppFlow.next(search, BookActivity.class);
        AppFlow.await(() -> MallFlow.find(hot.getWindow().getDecorView(), "草莓熊毛绒公仔") != null);
    }

    @Test
    public void blankSearchOpensNothingAndClearingEmptiesTheHistory() {
        // A history row is seeded straight into the local database before the search screen opens,
        // so it is listed on arrival.
        DBHelp.saveHistorySQL("耳机", "");
        mall.getView().findViewById(com.xm.cxmkj.R.id.search).performClick();
        HistoryActivity search = AppFlow.next(main, HistoryActivity.class);
        View screen = search.getWindow().getDecorView();
        assertNotNull(MallFlow.find(search.findViewById(R.id.jdlayout), "耳机"));

        ((EditText) search.findViewById(R.id.search_input)).setText("");
        search.findViewById(R.id.search).performClick();
        // An empty word starts no screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        // Clearing asks for confirmation in a dialog whose enter button uses the library's id.
        search.findViewById(R.id.clear).performClick();
        AppFlow.await(() -> screen.findViewById(com.xm.cxmkj.R.id.enter) != null);
        screen.findViewById(com.xm.cxmkj.R.id.enter).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyEmpty).getVisibility());
        // Both the empty-history view and the database show the clear.
        assertTrue(DBHelp.getHistorySQL().isEmpty());
    }
}
