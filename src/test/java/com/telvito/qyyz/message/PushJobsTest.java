/*
 * Robolectric tests of push handling. opened() broadcasts a notification-opened intent carrying an
 * extras map and returns the class of the screen that gets started. The popup test starts
 * PopupPushActivity directly with the same extras. The silent-push test uses GroupJobsTest helpers
 * to create a group room and show it, has a second account join, then broadcasts a message and
 * waits for the room to refresh. setUp resets the backend before each test.
 */
package com.telvito.qyyz.message;

import static com.telvito.qyyz.ui.home.GroupJobsTest.find;
import static com.telvito.qyyz.ui.home.GroupJobsTest.root;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.Backend;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.KillerActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.home.GroupJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Push: a tapped notification, the offline-channel popup, a silent push into an open group room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PushJobsTest {

    /**
     * The Robolectric application: broadcasts are sent through it and started screens are read
     * from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.shared().reset();
    }

    /**
     * extraMap is the push's JSON extras string. The method waits until some screen has been
     * started and returns its class name, consuming that intent so the next call sees only a new
     * one.
     */
    private String opened(String extraMap) {
        // setPackage limits the broadcast to the app's own receivers.
        Intent push = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "通知").putExtra(MessageReceiver.EXTRA_MAP, extraMap);
        app.sendBroadcast(push);
        // peek leaves the intent queued, and the get below removes it.
        AppFlow.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTappedNotificationOpensItsPage() {
        AppFlow.login("13800000001", "123456");
        // params is itself a JSON string nested inside the outer object, hence the escaped quotes.
        assertEquals(KillerActivity.class.getName(), opened("{\"event\":\"page_seckill_box\",\"params\":\"{}\"}"));
        assertEquals(SignActivity.class.getName(), opened("{\"event\":\"page_sign_index\",\"params\":\"{}\"}"));
        assertEquals(BoxDetailActivity.class.getName(), opened("{\"event\":\"page_box_detail\",\"params\":\"{\\\"id\\\":1}\"}"));
        // An unknown event and an empty map both fall back to the main screen.
        assertEquals(MainNewActivity.class.getName(), opened("{\"event\":\"page_unknown\",\"params\":\"{}\"}"));
        assertEquals(MainNewActivity.class.getName(), opened(""));
    }

    @Test
    public void theOfflinePopupOpensTheSamePage() {
        // Started the way the offline channel starts it, with the extras under the same key.
        Intent intent = new Intent(app, PopupPushActivity.class)
                .putExtra(MessageReceiver.EXTRA_MAP, "{\"event\":\"page_seckill_box\",\"params\":\"{}\"}");
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, intent).setup().get();
        // The page may be started from the popup activity or from the application context, so both
        // queues are polled, and the popup's queue is read first.
        AppFlow.await(() -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(popup).peekNextStartedActivity() != null);
        Intent next = shadowOf(popup).peekNextStartedActivity() != null ? shadowOf(popup).getNextStartedActivity()
                : shadowOf(app).getNextStartedActivity();
        assertEquals(KillerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSilentPushRefreshesTheOpenGroupRoom() throws Exception {
        // The returned room number becomes a six-digit, zero-padded room code below, so 42 becomes
        // "000042".
        int room = GroupJobsTest.groupOrder(Backend.shared(), "13800000002", "654321", "2", "", "3");
        Intent intent = new Intent(app, GroupBookingActivity.class).putExtra("roomCode", String.format("%06d", room));
        GroupBookingActivity screen = Robolectric.buildActivity(GroupBookingActivity.class, intent).setup().get();
        // The expected text appears once the room has loaded from the backend.
        AppFlow.await(() -> AppFlow.texts(root(screen)).contains("拼团中"));
        // The other account joins this room number, which changes the room in the backend without
        // the screen being told.
        GroupJobsTest.groupOrder(Backend.shared(), "13800000001", "123456", "2", String.valueOf(room), "");
        // Before the push arrives, the session goes back to the room's creator, so the refresh
        // reads the room as that account.
        AppFlow.login("13800000002", "654321");
        // An empty JSON message sent under the message action; only the refresh it triggers is
        // checked.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_CONTENT, "{}"));
        // find returns null until the reward text appears after the reload.
        AppFlow.await(() -> find(root(screen), "领取奖励") != null);
    }
}
