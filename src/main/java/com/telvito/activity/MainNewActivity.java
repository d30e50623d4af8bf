/*
 * A six-tab main screen whose page changes come only from tab clicks, setTab and launch intents,
 * with pageCallback keeping the tab state in step with the page. initEvents starts the Unicorn
 * SDK, registers with ShareUtil, sets up the pager and hides tabs, then starts the version check
 * and handles the launch intent. loadVersion either shows the update dialog or calls notifyChild,
 * which marks the check done, posts the home events and shows the one-tap login page to a
 * logged-out user. Fragment lifecycle callbacks report when HomeFragment and OpenBoxFrag have
 * views, which delivers a held box and releases the home events. The update APK download waits for
 * the storage permission through request code 100, the settings dialog and onActivityResult.
 */
package com.telvito.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.fragments.OpenBoxFrag;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MainContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.presenter.MainPresenter;
import com.telvito.qyyz.ui.adapter.PageAdapter;
import com.telvito.qyyz.ui.home.HomeFragment;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ExitUtil;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.aliyunDialog.BaseUIConfig;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Hosts the six tab pages in a ViewPager2 (see PageAdapter) and handles launch modes, version
 * checks, the update download and one-tap login.
 */
public class MainNewActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    /**
     * LoginNewActivity keeps its own key with the same text, so the two must stay equal.
     */
    public static final String LAUNCH_MODE = "launchMode";

    /**
     * Holds a Serializable BoxEntity, read only in MODE_BOX.
     */
    public static final String TARGET_BOX = "targetBox";

    /**
     * Also compared by LoginNewActivity, which sends MODE_ACTION back after a login started from
     * here.
     */
    public static final int MODE_LOGIN = 1;

    public static final int MODE_BOX = 2;

    public static final int MODE_SHOP = 3;

    /**
     * Home is reloaded through onReload when the home tab is shown; otherwise the mall page opens.
     */
    public static final int MODE_ACTION = 4;

    public static final int MODE_ACTIVITY = 5;

    public static final int MODE_FB = 6;

    public static final int MODE_STOCK = 7;

    /**
     * No mode uses 8; processIntent treats it, like 0 or any other unknown value, as no page
     * change.
     */
    public static final int MODE_OPEN_BOX = 9;

    /**
     * The update APK is only downloaded once this storage permission has been granted.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Read from HOME_TAB in initEvents and again at each processIntent, but tabs are hidden only
     * in initEvents, so a later change of the preference only alters the MODE_ACTION fallback.
     */
    private boolean isShowHome;
    /**
     * Set only by the update button with a non-empty URL; every download path (permission granted,
     * back from settings) reads it from here.
     */
    private String mApkUrl;
    /**
     * The home events wait for both the version check's answer and the home page's view (it
     * registers on EventBus with its view), as an event posted before the page listens is lost.
     */
    private boolean versionChecked;
    /**
     * Set true by the first OpenBoxFrag view and never reset, like versionChecked.
     */
    private boolean homeListens;
    /**
     * A box from the launch intent that arrived before the blind-box page (HomeFragment) listened.
     */
    private BoxEntity pendingBox;
    /**
     * The position in this list is the pager index used in onViewClicked and modifyState.
     */
    @BindViews({R.id.ivHome, R.id.ivMall,  R.id.ivWelfare, R.id.ivCabinet, R.id.ivSetting, R.id.ivBlindBox})
    List<ImageView> tabImageList;

    /**
     * Must list the same tabs in the same order as tabImageList.
     */
    @BindViews({R.id.tvHome, R.id.tvMall, R.id.tvWelfare, R.id.tvCabinet, R.id.tvSetting, R.id.tvBlindBox})
    List<TextView> tabTextList;


    /**
     * The tab bar is bound with an id from com.xm.cxmkj.R.
     */
    @BindView(com.xm.cxmkj.R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.layoutHome)
    View layoutHome;

    @BindView(R.id.layoutWelfare)
    View layoutWelfare;
    @BindView(R.id.vpContainer)
    ViewPager2 vpContainer;

    /**
     * Keeps the tab icons and labels in step with the page; this callback is also reached by
     * programmatic setCurrentItem calls.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            modifyState(position);
        }

    };

    /**
     * Null until initLogin runs for a logged-out user.
     */
    BaseUIConfig init;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Kept in a field so the same instance is passed to every add call.
     */
    private final UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            // Every unread-count change posts event 110 on EventBus; the count itself is not
            // forwarded.
            EventBus.getDefault().post(new EvenBusMessage(110));
        }
    };

    @Override
    protected void initEvents() {
        Unicorn.initSdk();
        ShareUtil.regToWx(this);
        // With recursive set to false, only fragments of this activity's own FragmentManager are
        // reported, not fragments nested inside them.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The held box is posted once and cleared, so a rebuilt HomeFragment view does not
                // get it again.
                if (f instanceof HomeFragment && pendingBox != null) {
                    EventBus.getDefault().post(pendingBox);
                    pendingBox = null;
                }
                // Only the first OpenBoxFrag view counts; postHomeEvents still waits until
                // versionChecked is true.
                if (f instanceof OpenBoxFrag && !homeListens) {
                    homeListens = true;
                    postHomeEvents();
                }
            }
        }, false);
        // The adapter is set before the pager's child RecyclerView is read below, so its layout
        // manager has items to count.
        PageAdapter pageAdapter = new PageAdapter(this);
        vpContainer.setAdapter(pageAdapter);
        // A missing HOME_TAB preference reads as false, which hides the home and welfare tabs.
        isShowHome = SPUtils.getInstance().getBoolean("HOME_TAB");
        if (!isShowHome) {
            // getChildAt(0) is ViewPager2's internal RecyclerView; scrolling it moves straight to
            // page 1 without setCurrentItem, so modifyState is called by hand.
            View childAt = vpContainer.getChildAt(0);
            if (childAt instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) childAt).getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // With only one page there is nowhere to move, so the tab state is left
                    // untouched.
                    if (layoutManager.getItemCount() > 1) {
                        layoutManager.scrollToPosition(1);
                        modifyState(1);
                    }
                }
            }
            // Hiding the two tab layouts leaves only tab bar children, which are hidden next.
            layoutHome.setVisibility(View.GONE);
            layoutWelfare.setVisibility(View.GONE);

            if (tabTextList != null) {
                // Children 0 and 2 of tabLayout are assumed to be the home and welfare tabs and
                // must stay in that order in the layout.
                tabLayout.getChildAt(0).setVisibility(View.GONE);
                tabLayout.getChildAt(2).setVisibility(View.GONE);
            }
        }
        // A limit of 4 keeps every page within four of the current one alive, so switching tabs
        // seldom rebuilds fragments.
        vpContainer.setOffscreenPageLimit(4);
        // Swiping is disabled, so pages change only through tab clicks and launch intents.
        vpContainer.setUserInputEnabled(false);
        // Registered after the manual modifyState(1) above, so that call is the only tab update
        // for the hidden-home start.
        vpContainer.registerOnPageChangeCallback(pageCallback);
        if (!UserManager.getInstance().isLogin()) {
            // The one-tap login config is created here; it is also created lazily in notifyChild
            // if it is still missing.
            initLogin();
        }
        // The version check's answer arrives in loadVersion, which leads on to notifyChild.
        onReload();
        // processIntent runs last, after the adapter and callback are set up, so its
        // setCurrentItem calls update the tabs.
        processIntent(getIntent());
    }

    @Override
    public void onReload() {
        // The channel string is fixed, and the current version name is sent so the server can
        // decide on an update.
        mPresenter.checkVersion("huawei", com.blankj.utilcode.util.AppUtils.getAppVersionName());
    }


    @Override
    protected void initStatusBar() {
        // Dark status bar icons over a transparent bar.
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void releaseEvents() {
        super.releaseEvents();
        // Pairs with the registration in initEvents.
        vpContainer.unregisterOnPageChangeCallback(pageCallback);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d(" --------------123456-----onNewIntent");
        // The new intent is handled directly; getIntent still returns the first one, because
        // setIntent is not called.
        processIntent(intent);
    }

    private void processIntent(Intent intent) {
        // Mode 0, the default, matches no branch and leaves the current page unchanged.
        int mode = intent.getIntExtra(LAUNCH_MODE, 0);
        isShowHome = SPUtils.getInstance().getBoolean("HOME_TAB");
        LogUtils.d("processIntent  " + mode);
        if (mode == MODE_LOGIN) {
            // Only opens the login screen, with no argument; the page stays as it is.
            Navigator.openLogin(this);
        } else if (mode == MODE_BOX) {
            // May be null when the extra is missing; the page still switches to home.
            BoxEntity targetBox = (BoxEntity) intent.getSerializableExtra(TARGET_BOX);
            // A box is only opened when the home tab is showing; otherwise the event is dropped
            // and the page stays as it is.
            if (layoutHome.getVisibility()==View.VISIBLE){
                vpContainer.setCurrentItem(0, false);
                if (targetBox != null) {
                    // A subscriber for BoxEntity means a page already listens; otherwise the box
                    // waits for a HomeFragment view, and a newer box replaces an older one still
                    // held.
                    if (EventBus.getDefault().hasSubscriberForEvent(BoxEntity.class)) {
                        EventBus.getDefault().post(targetBox);
                    } else {
                        pendingBox = targetBox;
                    }
                }
            }
        } else if (mode == MODE_SHOP) {
          // Page indexes: 0 home, 1 mall, 2 welfare, 3 cabinet, 4 settings, 5 blind box.
          vpContainer.setCurrentItem(1, false);
        }  else if (mode == MODE_ACTION) {
            // When home is hidden, action mode falls back to the mall page.
            if (isShowHome) {
                vpContainer.setCurrentItem(0, false);
                // Re-running the version check leads to notifyChild again, which posts the home
                // events again.
                onReload();
            }else {
                vpContainer.setCurrentItem(1, false);
            }
        }else if (mode == MODE_ACTIVITY) {
            vpContainer.setCurrentItem(2, false);
        } else if (mode == MODE_FB || mode == MODE_STOCK) {
            // Both FB and stock land on the cabinet page.
            vpContainer.setCurrentItem(3, false);
        } else if (mode == MODE_OPEN_BOX) {
            // Unlike MODE_BOX, this goes to page 0 without checking that the home tab is visible.
            vpContainer.setCurrentItem(0, false);
        }
    }

    /**
     * No range check is made here; pageCallback updates the tabs for the new index.
     */
    public void setTab(int index) {
        vpContainer.setCurrentItem(index, false);
    }


    @Override
    public void loadVersion(VersionEntity data) {
        // Shows the update dialog only when versionCode is above 2 and updateStatus is not "0"; a
        // null updateStatus here throws. Without a dialog, the flow goes straight on to login or
        // home.
        if (data.getVersionCode() > 2 && !data.getUpdateStatus().equals("0")) {
            // The dialog cannot be dismissed by touching outside it or pressing back; the close
            // icon is the only way out.
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_update)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        TextView tvVersion = layer.getView(R.id.tvVersion);
                        TextView tvUpdate = layer.getView(R.id.tvUpdate);
                        ImageView ivClose = layer.getView(R.id.ivClose);
                        // Status "2" hides the close icon, so the user cannot skip the update.
                        ivClose.setVisibility("2".equals(data.getUpdateStatus()) ? View.GONE : View.VISIBLE);
                        ivClose.setOnClickListener(v -> {
                            layer.dismiss();
                            // Closing leads to the same notifyChild as the no-update path; with
                            // status "2" the icon is hidden, so notifyChild is never reached from
                            // the dialog.
                            notifyChild();
                        });
                        layer.getView(R.id.ivUpdate)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty URL only shows a toast, so mApkUrl is never set
                                        // to blank.
                                        if (TextUtils.isEmpty(data.getDownloadUrl())) {
                                            toast("下载地址错误");
                                        } else {
                                            // The dialog stays open while the permission check and
                                            // download run.
                                            mApkUrl = data.getDownloadUrl();
                                            checkPermission();
                                        }
                                    }
                                });
                        // modifyContent is shown as HTML, so its tags format the text.
                        tvVersion.setText(data.getVersionName());
                        tvUpdate.setText(Html.fromHtml(data.getModifyContent()));

                    })
                    .show();

        } else {
            notifyChild();
        }
    }

    private void checkPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // With the permission already granted, the download starts without any prompt.
            mPresenter.downLoad(this, mApkUrl, null);
        } else {
            // 100 is shared by the permission request, the settings dialog and onActivityResult;
            // all three must use the same value.
            int DOWNLOAD_CODE = 100;
            EasyPermissions.requestPermissions(new PermissionRequest
                    .Builder(this, DOWNLOAD_CODE, permissions)
                    .setTheme(R.style.PermissionTheme)
                    .setRationale(R.string.text_permisson_update)
                    .setPositiveButtonText(R.string.text_permissions_apply)
                    .setNegativeButtonText(R.string.text_permissions_cancel)
                    .build());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 100:
                // Example: permissions holds only WRITE_EXTERNAL_STORAGE, so a granted list
                // containing it passes containsAll and the download starts.
                List<String> data = Arrays.asList(permissions);
                // Downloads only if every requested permission was granted, not just some of them.
                if (perms.containsAll(data)) {
                    mPresenter.downLoad(this, mApkUrl, null);
                }
                break;
            default:
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 100:
                // On denial, the user is sent to the app settings screen; the result comes back in
                // onActivityResult under code 100.
                if (EasyPermissions.somePermissionDenied(this, permissions)
                        || EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(permissions))) {
                    // The settings dialog's request code 100 sends its result to onActivityResult,
                    // which checks the permission again.
                    new AppSettingsDialog.Builder(this)
                            .setThemeResId(R.style.PermissionTheme)
                            .setTitle(R.string.text_permissions_preference)
                            .setRationale(R.string.text_permissions_setting)
                            .setPositiveButton(R.string.text_permissions_apply)
                            .setNegativeButton(R.string.text_permissions_cancel)
                            .setRequestCode(100)
                            .build()
                            .show();
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Checks the permission again after returning from settings, because the user may
                // not have granted it.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    mPresenter.downLoad(this, mApkUrl, null);
                }
                break;
            default:
                break;
        }
    }

    private void notifyChild() {
        // Must be set before postHomeEvents, which returns early while it is false.
        versionChecked = true;
        postHomeEvents();
        if (!UserManager.getInstance().isLogin()) {
            initLogin();
            // configAuthPage relies on init being set, which the initLogin call just before
            // ensures.
            init.configAuthPage();
        }
    }

    private void postHomeEvents() {
        // Example: if the version answer comes first, this returns and the later OpenBoxFrag view
        // posts the events; in the other order notifyChild posts them. Each later notifyChild
        // posts them again.
        if (!versionChecked || !homeListens) {
            return;
        }
        // Once the version check is through, the home tab loads its page data (HomeEvent 10).
        EventBus.getDefault().post(new HomeEvent(10, 0));
        if (UserManager.getInstance().isLogin()) {
            // Logged-in users get a HomeEvent instead of the login flow.
            EventBus.getDefault().post(new HomeEvent(0, 3));
        }
    }

    @Override
    public void loginSuccessful(FreeExtractEntity data) {
        // data must not be null here, as getCanOpen is called on it directly.
        if (data.getCanOpen()) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showHomeDialog(this, data, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The repeated version check leads to notifyChild, which now finds the user
                    // logged in and posts HomeEvent(0, 3) instead of showing the login page.
                    onReload();
                    // The Kotlin Unit return is satisfied with null, and the result is ignored.
                    return null;
                }
            });
        } else {
            onReload();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initLogin() {
        // Creates the login config only once, so repeated calls reuse the same listener.
        if (init == null) {
            // succeed hands the token and the helper to the presenter's aliyunlogin.
            init = BaseUIConfig.init(this, new BaseUIConfig.OnListener() {
                @Override
                public void succeed(String token, PhoneNumberAuthHelper phoneNumberAuthHelper) {
                    ((MainPresenter) (mPresenter)).aliyunlogin(token, phoneNumberAuthHelper);
                }

                @Override
                public void cancel() {
                }

                @Override
                public void onError(String error) {
                    toast(error);
                }

                @Override
                public void change() {
                    // Switching login method opens the regular login screen with argument 1.
                    Navigator.openLogin(MainNewActivity.this, 1);
                }

                @Override
                public void huaweiLogin(PhoneNumberAuthHelper phoneNumberAuthHelper) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The app exits only when ExitUtil allows it; otherwise a hint toast is shown, presumably
        // asking for a second press.
        if (ExitUtil.enableExit()) {
            AppUtil.getInstance().exitApp();
        } else {
            toast(R.string.hint_exit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifications from the Unicorn SDK are switched on at every resume.
        Unicorn.toggleNotification(true);
        // Registers on every resume, and nothing shown unregisters it, so registration must
        // tolerate repeats.
        addUnreadCountChangeListener(true);
        mPresenter.getDemoNumber();

    }

    private void addUnreadCountChangeListener(boolean add) {
        // The flag selects add or remove; only true is passed.
        Unicorn.addUnreadCountChangeListener(listener, add);
    }


    @OnClick({R.id.layoutHome, R.id.layoutMall, R.id.layoutSetting, R.id.layoutWelfare, R.id.layoutCabinet, R.id.layoutBlindBox})
    public void onViewClicked(View view) {
        // Each tab layout id maps to the index of its icon and label in the bound lists.
        int id = view.getId();
        if (id == R.id.layoutHome) {
            vpContainer.setCurrentItem(0, false);
        } else if (id == R.id.layoutMall) {
            vpContainer.setCurrentItem(1, false);
        } else if (id == R.id.layoutWelfare) {
            vpContainer.setCurrentItem(2, false);
        } else if (id == R.id.layoutCabinet) {
            vpContainer.setCurrentItem(3, false);
        } else if (id == R.id.layoutSetting) {
            vpContainer.setCurrentItem(4, false);
        } else if (id == R.id.layoutBlindBox) {
            vpContainer.setCurrentItem(5, false);
        }
    }


    /**
     * The index must match the position shared by tabImageList and tabTextList; -1 or an
     * out-of-range value deselects every tab.
     */
    private void modifyState(int state) {
        // Guards against the view lists not being bound yet.
        if (tabImageList != null && tabImageList.size() > 0) {
            for (int i = 0; i < tabImageList.size(); i++) {
                // Exactly one tab, the one at state, is selected with dark text; all others are
                // deselected with light text.
                if (i == state) {
                    tabImageList.get(i).setSelected(true);
                    // tabTextList is assumed to be at least as long as tabImageList, since it is
                    // indexed by the same i.
                    tabTextList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
                } else {
                    tabImageList.get(i).setSelected(false);
                    tabTextList.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.color_cccccc));
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("---onConfigurationChanged--MainActivity-");
    }
}
