/*
 * Exercises group booking end to end against the shared backend. Tests log in, build the group
 * screens with Robolectric, wait on the view tree for text to appear and tap the views that show
 * it. They then check either the intent sent to the confirm page or the backend's accounts.
 * groupOrder creates and pays group orders straight through the app's data manager, so a room
 * exists before the UI looks for it. find and root are public so other tests can search a screen
 * for shown text.
 */
package com.telvito.qyyz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;
import backend.OrderApi;

import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.setting.GroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group booking: browse, start a group, join by room number, the room, my groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupJobsTest {

    private Backend b;

    @Before
    public void setUp() {
        b = Backend.shared();
        b.reset();
    }

    /** A paid group order of this user: a new room (roomId "") or a place in one; its id. */
    public static int groupOrder(Backend b, String phone, String pwd, String activityId, String roomId, String awardId) {
        // Leaves this user logged in; tests that then act as someone else log in again, as
        // joinsARoomByItsNumber does.
        AppFlow.login(phone, pwd);
        // An empty roomId sends "1" with an empty room, which starts a new room; a given roomId
        // sends "0" to join that room. blockingFirst waits for the transformed call, so the id is
        // ready when this returns.
        int id = App.getInstance().getAppComponent().getDataManager()
                .createGroupBoxOrder(activityId, roomId.isEmpty() ? "1" : "0", roomId, activityId, awardId)
                .compose(RxUtil.transformer()).blockingFirst().getId();
        // Marked paid straight in the backend, so no payment screen is needed.
        OrderApi.markPaid(b, id);
        return id;
    }

    /** What the confirm page (started last) is to order. */
    private static NotePostEntity confirmPage(Activity from) {
        // Robolectric's getNextStartedActivity also removes the intent from its queue, so each
        // confirm page can be read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(NewNoteActivity.class.getName(), intent.getComponent().getClassName());
        // The order details travel as a serializable extra under POST_DATA.
        return (NotePostEntity) intent.getSerializableExtra("POST_DATA");
    }

    /**
     * A depth-first search for the first TextView whose text equals the given string and that is
     * shown. Unlike MallFlow.find, it keeps descending into hidden groups; only the match itself
     * must pass isShown.
     */
    public static View find(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void browsesGroupsAndStartsOneThroughTheConfirmPage() {
        AppFlow.login("13800000001", "123456");
        HomeGroupActivity home = Robolectric.buildActivity(HomeGroupActivity.class).setup().get();
        // The create button sits in the same row as the box title, so it is looked up under the
        // title's parent.
        AppFlow.await(() -> find(root(home), "数码好物盲盒") != null);
        ((View) find(root(home), "数码好物盲盒").getParent()).findViewById(R.id.tv_group_create).performClick();
        AppFlow.await(() -> root(home).findViewById(R.id.spinner_people_num) != null);
        root(home).findViewById(R.id.tv_create).performClick();
        // Tapping create before a group size is chosen only toasts.
        assertEquals("请选择拼团人数", ShadowToast.getTextOfLatestToast());
        ((Spinner) root(home).findViewById(R.id.spinner_people_num)).setSelection(1);
        // With position 1 selected, create goes on to the confirm page.
        root(home).findViewById(R.id.tv_create).performClick();
        NotePostEntity post = confirmPage(home);
        assertEquals(3, post.getType());
        assertEquals("3", post.getActivityAwardId());
    }

    /** A tap on a box's picture shows what the box holds, not the group's create dialog. */
    @Test
    public void tappingABoxImageShowsWhatTheBoxHolds() {
        AppFlow.login("13800000001", "123456");
        HomeGroupActivity home = Robolectric.buildActivity(HomeGroupActivity.class).setup().get();
        AppFlow.await(() -> find(root(home), "数码好物盲盒") != null);
        ((View) find(root(home), "数码好物盲盒").getParent()).findViewById(R.id.iv_group_box_icon).performClick();
        // Waits for either outcome so the null check below can tell a create dialog from a
        // contents dialog, instead of timing out.
        AppFlow.await(() -> ShadowDialog.getLatestDialog() != null || root(home).findViewById(R.id.spinner_people_num) != null);
        assertNull(root(home).findViewById(R.id.spinner_people_num));
        // The goods are read from the dialog's own window, not the activity's.
        AppFlow.await(() -> AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("无线蓝牙耳机"));
    }

    @Test
    public void joinsARoomByItsNumber() throws Exception {
        // The returned order id serves as the room number. Rooms are typed as six digits,
        // zero-padded: order id 7 is entered as 000007.
        int room = groupOrder(b, "13800000002", "654321", "1", "", "1");
        AppFlow.login("13800000001", "123456");
        HomeGroupActivity home = Robolectric.buildActivity(HomeGroupActivity.class).setup().get();
        AppFlow.await(() -> root(home).findViewById(R.id.tv_fast_join_team) != null);
        root(home).findViewById(R.id.tv_fast_join_team).performClick();
        AppFlow.await(() -> root(home).findViewById(R.id.et_input_room_no) != null);
        EditText input = root(home).findViewById(R.id.et_input_room_no);
        // A number that no room has is tried first and must be refused with a toast.
        input.setText("999999");
        root(home).findViewById(R.id.tv_enter_room).performClick();
        AppFlow.await(() -> "拼团房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        input.setText(String.format("%06d", room));
        Thread.sleep(1600);
        root(home).findViewById(R.id.tv_enter_room).performClick();
        AppFlow.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        GroupBookingActivity roomScreen = AppFlow.next(home, GroupBookingActivity.class);
        AppFlow.await(() -> find(root(roomScreen), "购买") != null);
        assertTrue(AppFlow.texts(root(roomScreen)).contains("拼团中"));
        // the room's countdown to its end, hours:minutes:seconds
        String left = String.join(":", AppFlow.texts(roomScreen.findViewById(R.id.ctv_group_booking)));
        // The message carries the text on failure; any nonzero hh:mm:ss passes, so the exact time
        // left does not matter.
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d") && !left.equals("00:00:00"));
        find(root(roomScreen), "购买").performClick();
        AppFlow.await(() -> shadowOf(roomScreen).peekNextStartedActivity() != null);
        NotePostEntity post = confirmPage(roomScreen);
        // The post holds the room id unpadded and isLeader "0", the same flag groupOrder sends for
        // a member.
        assertEquals(String.valueOf(room), post.getRoomId());
        assertEquals("0", post.getIsLeader());
    }

    @Test
    public void myGroupsLeadsToTheEndedRoomWhoseAwardIsClaimedOnce() {
        // The second user leads a room in activity 2 with award "3"; the first user then joins it
        // with no award, and the room lists under ended.
        int room = groupOrder(b, "13800000002", "654321", "2", "", "3");
        groupOrder(b, "13800000001", "123456", "2", String.valueOf(room), "");
        AppFlow.login("13800000002", "654321");
        // The balance is read before the claim so the assertion checks the 100 added, not a fixed
        // amount.
        int coins = b.find("accounts", "phone", "13800000002").get("coins").getAsInt();
        GroupActivity mine = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // The ended tab and the room row are each tapped through the parent of their label.
        AppFlow.await(() -> find(root(mine), "已结束") != null);
        ((View) find(root(mine), "已结束").getParent()).performClick();
        AppFlow.await(() -> find(root(mine), "数码好物盲盒") != null);
        ((View) find(root(mine), "数码好物盲盒").getParent()).performClick();
        GroupBookingActivity roomScreen = AppFlow.next(mine, GroupBookingActivity.class);
        AppFlow.await(() -> find(root(roomScreen), "领取奖励") != null);
        find(root(roomScreen), "领取奖励").performClick();
        AppFlow.await(() -> find(root(roomScreen), "100金币") != null);
        // The award is drawn once its 100-coin amount shows; the claimed label then confirms it.
        root(roomScreen).findViewById(R.id.tv_draw_award).performClick();
        AppFlow.await(() -> find(root(roomScreen), "已领取") != null);
        // Exactly 100 more coins means one claim.
        assertEquals(coins + 100, b.find("accounts", "phone", "13800000002").get("coins").getAsInt());
    }
}
