/*
 * Helpers shared by the Robolectric tests. await pumps the main looper until a condition holds or
 * ten seconds pass. next turns the last intent a screen started into a created, shown activity.
 * texts walks a view tree for visible text, which print and the assertions read. login goes
 * through the app's data manager and stores the result in the UserManager singleton, so screens
 * built afterwards find a session. screenshot lays the window out at a fixed size and writes a
 * PNG. The class keeps no state of its own; all of it lives in the app and in Robolectric.
 */
package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.LoginEntity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would in tests and the start command: waits for the backend answers
 * to reach the main thread, follows the screens the app starts, and reads what a screen shows.
 */
public final class AppFlow {

    /**
     * Private, because the class holds only static helpers and is never instantiated.
     */
    private AppFlow() {
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    public static void await(BooleanSupplier condition) {
        // The deadline is wall-clock time, ten seconds from the call, because the work being
        // waited for runs on real threads and not on the paused looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task already posted to the main looper, which delivers results that the
            // io threads have posted back; the condition is checked only after this, so it sees
            // their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // This is checked after the condition, so a condition that holds at the last poll
            // still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // A short real sleep gives the io threads time to finish before the next poll; a
                // ten-second wait makes at most about 500 polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's own network layer and keeps the session, as the login screen does. */
    public static LoginEntity login(String phone, String password) {
        // Uses the same transformer as the app's calls, then blocks the test thread until the
        // first item arrives, so the user is known before the method returns; an error from the
        // request is thrown here.
        LoginEntity user = App.getInstance().getAppComponent().getDataManager().loginByPwd(phone, password)
                .compose(RxUtil.transformer()).blockingFirst();
        // Stores the user in the UserManager singleton, so the session outlasts this call and is
        // seen by screens built later.
        UserManager.getInstance().setUserManager(user);
        return user;
    }

    /** The screen the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call for
        // the same start finds nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // Class names are compared, so a start of a different screen fails here with both names in
        // the message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives create, start, resume and visible, so the returned screen has its views
        // inflated and attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // hidden container never counts. A view that is only scrolled out of sight still counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out, so the list holds only text that is actually shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited depth first in index order, so the list follows the tree order of
        // the layout, for example a title before the rows of a list placed under it.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Prints what the screen shows, under its name. */
    public static void print(String name, View view) {
        // For example, texts A and B under the name x print as "[x] A | B".
        System.out.println("[" + name + "] " + String.join(" | ", texts(view)));
    }

    /** Draws the screen into target/screenshots/NAME.png (480x800). */
    public static File screenshot(Activity activity, String name) throws Exception {
        // The decor view is the window's root, so everything in the activity's window is drawn.
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out with exact sizes fixes the image at 480 by 800 pixels, whatever
        // screen size is emulated.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Real pixels reach the bitmap only under Robolectric's native graphics mode, which
        // AppStartTest turns on.
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // The path is relative to the JVM's working directory; mkdirs creates target/screenshots
        // when it is absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; try-with-resources closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
