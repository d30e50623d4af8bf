package com.telvito.qyyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.ui.SplashActivity;
import com.telvito.qyyz.widget.dialog.AdvanceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as a user makes it (A1-A3), and the README's start command: the launcher screen, the
 * consent dialog, the phone-state permission, the splash requests, then the main screen with its
 * tabs. Prints what each screen shows and writes target/screenshots/main.png. Then the version
 * check of the main screen (A4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsThroughTheSplashToTheMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        AdvanceDialog consent = (AdvanceDialog) splash.getSupportFragmentManager().findFragmentByTag("AdvanceDialog");
        AppFlow.await(() -> consent.getView() != null);
        AppFlow.print("consent", consent.getView());
        consent.getView().findViewById(R.id.btnAccept).performClick();
        assertEquals("1", SPUtils.getInstance().getString("umInit"));

        // The system asks for the phone-state permission and the user allows it.
        AppFlow.await(() -> shadowOf(splash).getLastRequestedPermission() != null);
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        AppFlow.await(splash::isFinishing);
        MainNewActivity main = AppFlow.next(splash, MainNewActivity.class);
        ViewPager2 tabs = main.findViewById(R.id.vpContainer);
        AppFlow.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        AppFlow.await(() -> AppFlow.texts(main.getWindow().getDecorView()).size() > 4);
        AppFlow.print("main", main.getWindow().getDecorView());
        assertTrue(AppFlow.screenshot(main, "main").length() > 1000);
    }

    @Test
    public void aForcedUpdateShowsTheNewVersionWithoutAClose() {
        Backend.shared().reset();
        JsonObject version = Backend.shared().state.getAsJsonObject("version");
        version.addProperty("versionCode", 5);
        version.addProperty("versionName", "1.4.0");
        version.addProperty("updateStatus", "2");
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        AppFlow.await(() -> main.findViewById(R.id.tvVersion) != null);
        assertEquals("1.4.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ivClose).getVisibility());
    }
}
