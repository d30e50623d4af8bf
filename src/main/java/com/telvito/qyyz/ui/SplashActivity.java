/*
 * Runs the launch screen, which waits for two independent steps before opening the main screen: a
 * splash request through the presenter and a permission check. Before the layout is bound it makes
 * the window full screen. Unless consent was given earlier, it shows AdvanceDialog, where
 * accepting records consent and starts the permission check, and rejecting exits the app. The
 * splash result sets isOk through loadSplashUrl or loadError, and the permission callbacks set
 * isPermissions. Each of these calls jumpToMain, which acts only once both are set, so the two
 * steps may finish in either order.
 */
package com.telvito.qyyz.ui;

import android.Manifest;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SplashContract;
import com.telvito.qyyz.presenter.SplashPresenter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.widget.dialog.AdvanceDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    /**
     * The only permission requested; every grant and denial path below checks against this array.
     */
    private final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};

    private final int CODE_APP_PERMISSION = 1;
    private final int CODE_APP_SETTING = 2;
    private final String LAST_TIME = "lastTime";

    /**
     * State of the splash request: 0 while pending, 1 once loaded, 2 after a failure.
     */
    int isOk = 0;
    /**
     * Becomes true once the permission step is over, whether the permission was granted, denied or
     * the check failed.
     */
    boolean isPermissions = false;

    @Override
    protected void initBeforeBindLayout() {
        App.getInstance().initAppComponent();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SPUtils.getInstance().put("LOGIN_FIRST", true, true);

        // When this activity is not the task root and the launcher's main intent started it, the
        // app already has a task. This instance then closes instead of starting the flow again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        String umInit = SPUtils.getInstance().getString("umInit");

        // A stored "1" marks that the consent dialog was accepted, so the dialog appears only
        // until then.
        if ("1".equals(umInit)) {
            checkUserPermissions();
        } else {
            AdvanceDialog.getInstance()
                    .setOnAdvanceListener(new AdvanceDialog.OnAdvanceListener() {
                        @Override
                        public void onAccept() {
                            SPUtils.getInstance().put("umInit", "1", true);
                            checkUserPermissions();
                        }

                        @Override
                        public void onReject() {
                            AppUtil.getInstance().exitApp();
                        }
                    })
                    .show(getSupportFragmentManager(), "AdvanceDialog");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEvents() {
        StatusBarPlus.setTransparent(this);
        // These SPManager writes run on every launch, before the splash request starts.
        SPManager.setHuaWeiTime();
        SPManager.setFirstOpenApp(true);
        SPManager.setFirstDownMusic(true);
        mPresenter.getSplashUrl(true);
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void setScreenOrientation() {

    }

    @Override
    protected boolean supportStateController() {
        return false;
    }

    @Override
    public void loadSplashUrl() {
        isOk = 1;
        jumpToMain();
    }

    @Override
    public void loadError() {
        isOk = 2;
        jumpToMain();
    }

    @Override
    public void setPermission() {
        // If the permission is already granted, the permission step completes at once; otherwise
        // the system is asked for it.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            isPermissions = true;
            jumpToMain();
        } else {
            requestPermissions(permissions, CODE_APP_PERMISSION);
        }
    }

    @Override
    public void setPermissionError() {
        isPermissions = true;
        jumpToMain();
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * The empty body makes Back do nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    private void checkUserPermissions() {
        mPresenter.getPermission();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        List<String> data = Arrays.asList(permissions);
        // Continues only when every requested permission is in the granted list.
        if (perms.containsAll(data)) {
            startTimer();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial still completes the permission step, after the current time is stored under
        // LAST_TIME.
        if (EasyPermissions.somePermissionDenied(this, permissions)
                || EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
            long currentTimeMillis = System.currentTimeMillis();
            SPUtils.getInstance().put(LAST_TIME, currentTimeMillis, true);
            startTimer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen completes the permission step whatever the user
        // changed there.
        if (requestCode == CODE_APP_SETTING) {
            EasyPermissions.hasPermissions(this, permissions);
            startTimer();
        }
    }

    private void startTimer() {
        isPermissions = true;
        jumpToMain();
    }

    /**
     * With permissions done and isOk at 2, this calls getSplashUrl(false) again, and that result
     * returns here through loadSplashUrl or loadError. With isOk at 0, nothing happens until the
     * splash result arrives.
     */
    private void jumpToMain() {
        if (isPermissions) {
            if (isOk == 1) {
                // The SDK is initialised only here, right before the main screen opens.
                App.getInstance().initSDK();
                Navigator.openMain(this);
                finish();
            } else if (isOk == 2) {
                mPresenter.getSplashUrl(false);
            }
        }
    }

}
