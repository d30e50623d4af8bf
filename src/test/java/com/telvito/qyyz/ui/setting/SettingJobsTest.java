/*
 * Drives the Mine tab and the settings, account, push, feedback, address and notice screens
 * through Robolectric against the shared Backend, which is reset and logged in before each test.
 * Most tests start from mineTab, which opens the main screen's 我的 tab and waits for the seed
 * nickname. They then follow taps with AppFlow.next and check toasts and the backend's accounts,
 * devices, sheets and addresses lists. The find and root helpers come from GroupJobsTest and tap
 * comes from MallFlow. The class runs with a 1600dp-high screen qualifier.
 */
package com.telvito.qyyz.ui.setting;

import static com.telvito.qyyz.ui.home.GroupJobsTest.find;
import static com.telvito.qyyz.ui.home.GroupJobsTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvito.activity.LoginNewActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.AppFlow;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.ui.FeedbackActivity;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.mall.MallFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.function.Supplier;

/** The Mine tab, settings and support. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SettingJobsTest {

    /**
     * The shared backend; its lists are read directly to check what each flow stored.
     */
    private Backend b;

    @Before
    public void setUp() {
        b = Backend.shared();
        // Reset before anything else so that each test sees only its own sheets, devices and
        // account changes.
        b.reset();
        // App.onCreate initialises LitePal only in the manifest's process, which the test JVM is not.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Login after LitePal is initialised.
        AppFlow.login("13800000001", "123456");
    }

    /**
     * Looked up by phone on every call, so it returns null once the account has been cancelled.
     */
    private JsonObject account() {
        return b.find("accounts", "phone", "13800000001");
    }

    /**
     * Waits until some sheet exists and returns the first one; reset leaves each test with only
     * the sheets it submits.
     */
    private JsonObject sheet() {
        AppFlow.await(() -> b.list("sheets").size() > 0);
        return b.list("sheets").get(0).getAsJsonObject();
    }

    /**
     * The view behind the id must be an EditText, or the cast throws.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The main screen on its 我的 tab, the user's data shown. */
    public static MainNewActivity mineTab() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(R.id.layoutSetting).performClick();
        AppFlow.await(() -> find(root(main), "小盒子") != null);
        return main;
    }

    @Test
    public void mineTabLeadsToSettingsWhoseNicknameRowRenames() {
        MainNewActivity main = mineTab();
        main.findViewById(R.id.layoutUser).performClick();
        SettingActivity settings = AppFlow.next(main, SettingActivity.class);
        AppFlow.await(() -> find(root(settings), "小盒子") != null);
        // the nickname row: its title and the name, no switch
        View row = (View) find(root(settings), "小盒子").getParent().getParent();
        assertTrue(find(row, settings.getString(R.string.text_nikename)) != null);
        // The nickname row has a tvSwitch view, but it must be hidden there.
        assertFalse(row.findViewById(R.id.tvSwitch).isShown());
        row.performClick();
        ChangeNameActivity rename = AppFlow.next(settings, ChangeNameActivity.class);
        // An empty name is refused with a toast and the screen stays open.
        type(root(rename), R.id.changeName, "");
        rename.findViewById(R.id.enter).performClick();
        assertEquals(rename.getString(R.string.text_name), ShadowToast.getTextOfLatestToast());
        type(root(rename), R.id.changeName, "新名字");
        rename.findViewById(R.id.enter).performClick();
        // The screen finishing is the sign that the rename was saved.
        AppFlow.await(rename::isFinishing);
        assertEquals("新名字", account().get("nickName").getAsString());
        // Exiting must log out and lead to the login screen.
        settings.findViewById(R.id.btnExit).performClick();
        AppFlow.next(settings, LoginNewActivity.class);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void changesTheAvatarThroughTheUpload() throws Exception {
        File picked = File.createTempFile("avatar", ".png");
        // Any small non-empty file will do; the test only follows its path through the upload.
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        MainNewActivity main = mineTab();
        main.findViewById(R.id.ivHead).performClick();
        ChangeHeaderUrlActivity screen = AppFlow.next(main, ChangeHeaderUrlActivity.class);
        screen.findViewById(R.id.enter).performClick();
        LocalMedia media = new LocalMedia();
        media.setCutPath(picked.getPath());
        // Calling the picture selector's static result listener directly hands the screen a
        // picked, cropped image, with no gallery UI involved.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // tvMenu sends the picked image to be uploaded.
        screen.findViewById(R.id.tvMenu).performClick();
        AppFlow.await(screen::isFinishing);
        // The stored avatar URL must point into the uploads the backend serves.
        assertTrue(account().get("headerUrl").getAsString().contains("/uploads/"));
    }

    @Test
    public void cancelsTheAccountWithTheSmsCode() {
        AccountCancellationActivity screen = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // Tapped before any code or consent, the request is refused with the account_hint toast.
        screen.findViewById(R.id.left).performClick();
        assertEquals(screen.getString(R.string.account_hint), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.getCode).performClick();
        // The backend's codes map holds the SMS code last sent to each phone.
        AppFlow.await(() -> b.codes.get("13800000001") != null);
        type(root(screen), R.id.code, b.codes.get("13800000001"));
        // Ticks the consent box, which is needed together with the code.
        screen.findViewById(R.id.boxCheck).performClick();
        screen.findViewById(R.id.left).performClick();
        // The dialog's reject-side button is labelled 确定注销 and confirms.
        AppFlow.await(() -> root(screen).findViewById(R.id.btnReject) != null);
        root(screen).findViewById(R.id.btnReject).performClick();
        AppFlow.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        AppFlow.next(screen, LoginNewActivity.class);
        // The account has been removed from the backend, so the lookup finds nothing.
        assertEquals(null, account());
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** Turning push on binds the device at the server (the switch row's taps are tested below). */
    @Test
    public void pushSwitchBindsTheDeviceAndTurnsOff() {
        SPManager.setPushState(true);
        // Turning push on must register a device under the logged-in account's id.
        AppFlow.await(() -> b.find("devices", "userId", account().get("id").getAsInt()) != null);
        SPManager.setPushState(false);
        assertFalse(SPManager.getPushState());
    }

    /**
     * The push switch has its own row: it shows the push state and toggles it, and the
     * change-password row below keeps its arrow whatever that state is.
     */
    @Test
    public void pushSwitchRowTogglesAndThePasswordRowKeepsItsArrow() {
        ShadowNotificationManager system = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        system.setNotificationsEnabled(false); // push off: the system lets the app post nothing
        MainNewActivity main = mineTab();
        main.findViewById(R.id.layoutUser).performClick();
        ActivityController<SettingActivity> screen =
                Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SettingActivity settings = screen.get();
        AppFlow.await(() -> find(root(settings), "小盒子") != null);
        String password = settings.getString(R.string.text_change_pasww);
        String push = settings.getString(R.string.text_push_switch);
        // looked up each time: a refreshed row may get other views
        Supplier<View> arrow = () -> ((View) find(root(settings), password).getParent()).findViewById(com.xm.cxmkj.R.id.right);
        Supplier<View> pushSwitch = () -> ((View) find(root(settings), push).getParent()).findViewById(R.id.tvSwitch);
        assertTrue(arrow.get().isShown());
        assertFalse(pushSwitch.get().isSelected());

        // Notifications allowed again: back on the screen, the switch shows the stored state, on.
        system.setNotificationsEnabled(true);
        // Pause then resume makes the screen read the push state again, now that notifications are
        // allowed.
        screen.pause().resume();
        AppFlow.await(() -> pushSwitch.get().isSelected());
        pushSwitch.get().performClick();
        // The condition is already true; the call only lets AppFlow.await handle pending work
        // before the checks.
        AppFlow.await(() -> true);
        // The tap turns off both the stored state and the switch's selected look.
        assertFalse(SPManager.getPushState());
        assertFalse(pushSwitch.get().isSelected());
        screen.pause().resume();
        AppFlow.await(() -> true);
        // After another refresh the password row must still show its arrow, with push off.
        assertTrue(arrow.get().isShown());
        assertFalse(pushSwitch.get().isSelected());

        // A second tap turns push back on.
        pushSwitch.get().performClick();
        AppFlow.await(() -> true);
        assertTrue(SPManager.getPushState());
        assertTrue(pushSwitch.get().isSelected());
    }

    @Test
    public void aboutOpensTheAgreementFromTheConfig() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // textYh opens the user agreement in a web screen, with its address taken from the config.
        about.findViewById(R.id.textYh).performClick();
        WebActivity web = AppFlow.next(about, WebActivity.class);
        AppFlow.await(() -> AppFlow.texts(root(web)).contains("用户协议"));
    }

    @Test
    public void faqListsTheQuestionsAndLeadsToChatAndFeedback() throws Exception {
        ProblemActivity faq = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        AppFlow.await(() -> find(root(faq), "金币有什么用？") != null);
        faq.findViewById(R.id.openQy).performClick();
        // Opening the chat is checked through the first log line under the Unicorn tag, since no
        // activity of this app is started.
        assertTrue(ShadowLog.getLogsForTag("Unicorn").get(0).msg.contains("openServiceActivity"));
        // Waits just over a second so that the next tap isn't dropped by the one-tap-a-second
        // guard.
        Thread.sleep(1100);
        faq.findViewById(R.id.openFeedback).performClick();
        FeedbackActivity feedback = AppFlow.next(faq, FeedbackActivity.class);
        // An empty submit is refused with the hint_feedback_toast text.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals(feedback.getString(R.string.hint_feedback_toast), ShadowToast.getTextOfLatestToast());
        // textBtn1 picks the feedback type, which is stored below as "1".
        feedback.findViewById(R.id.textBtn1).performClick();
        type(root(feedback), R.id.etContent, "开盒太慢");
        type(root(feedback), R.id.etClient, "张三");
        type(root(feedback), R.id.etContact, "13800000001");
        AppFlow.await(() -> true);
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("1", sheet().get("type").getAsString());
        // The stored content is the typed text followed by the app version, after a " | "
        // separator.
        assertTrue(sheet().get("content").getAsString().startsWith("开盒太慢 | 版本:1.3.0"));
    }

    /** Feedback sent without picking a type goes in as the minor category the screen starts on. */
    @Test
    public void feedbackWithoutAPickedTypeIsSentAsTheMinorCategory() {
        ProblemActivity faq = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        faq.findViewById(R.id.openFeedback).performClick();
        FeedbackActivity feedback = AppFlow.next(faq, FeedbackActivity.class);
        type(root(feedback), R.id.etContent, "孩子误充值");
        type(root(feedback), R.id.etClient, "张三");
        type(root(feedback), R.id.etContact, "13800000001");
        AppFlow.await(() -> true);
        feedback.findViewById(R.id.btnSubmit).performClick();
        // With no type picked, the form sends its starting category, type "4".
        assertEquals("4", sheet().get("type").getAsString());
    }

    /** Editing an address and closing the area picker without confirming keeps the stored place. */
    @Test
    public void editingAnAddressKeepsThePlaceWhenThePickerIsClosedUnconfirmed() {
        MainNewActivity main = mineTab();
        MallFlow.tap(root(main), "收货地址");
        ManageActivity manage = AppFlow.next(main, ManageActivity.class);
        AppFlow.await(() -> find(root(manage), "张三") != null);
        MallFlow.tap(root(manage), "张三", R.id.layoutEdit);
        NewActivity edit = AppFlow.next(manage, NewActivity.class);
        edit.findViewById(R.id.layoutLocation).performClick();
        // Picks a whole new place, province to district, without confirming it.
        for (String pick : new String[]{"广东省", "深圳市", "福田区"}) {
            AppFlow.await(() -> find(edit.findViewById(R.id.rvArea), pick) != null);
            MallFlow.tap(edit.findViewById(R.id.rvArea), pick);
        }
        edit.findViewById(R.id.layoutAddress).performClick(); // a tap outside closes the picker unconfirmed
        AppFlow.await(() -> true);
        edit.findViewById(R.id.btnSave).performClick();
        AppFlow.await(edit::isFinishing);
        // The stored area code is unchanged, so the unconfirmed picks were dropped.
        assertEquals("110105", b.find("addresses", "contacts", "张三").get("areaCode").getAsString());
    }

    @Test
    public void noticesListTheHistory() {
        MatchActivity notices = Robolectric.buildActivity(MatchActivity.class).setup().get();
        // The notices screen lists past notices from the backend, among them a seed notice.
        AppFlow.await(() -> find(root(notices), "春节拼团活动") != null);
    }

    @Test
    public void leavesAMessageFromTheMinePage() {
        MainNewActivity main = mineTab();
        MallFlow.tap(root(main), "商务合作");
        AppFlow.await(() -> root(main).findViewById(R.id.textHint) != null);
        View dialog = (View) root(main).findViewById(R.id.textHint).getParent();
        // The invalid phone number is typed first so that the missing-name check is seen first.
        type(dialog, R.id.tvPhone, "123");
        type(dialog, R.id.tvContent, "想合作");
        dialog.findViewById(R.id.enter).performClick();
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.tvName, "李四");
        dialog.findViewById(R.id.enter).performClick();
        // With a name in, the phone number is the next thing checked.
        assertEquals("请填写您正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.tvPhone, "13900000000");
        dialog.findViewById(R.id.enter).performClick();
        // A valid message is stored as a sheet of type "3".
        assertEquals("3", sheet().get("type").getAsString());
        // The stored content is the message followed by the app version, after a " | " separator.
        assertTrue(sheet().get("content").getAsString().startsWith("想合作 | 版本:1.3.0"));
    }
}
