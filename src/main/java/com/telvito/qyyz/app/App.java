/*
 * Sets up process-wide state when the app starts: a Dagger component, the push factory, a
 * customer-service chat SDK and, only in the main process, image loading, the database, analytics
 * pre-init and the download manager on a background thread. onCreate runs this fixed part, while
 * initSDK, invoked later by a caller, finishes analytics, tracking and push registration and
 * installs an activity lifecycle listener. The static instance and the component are handed out
 * through getInstance and getAppComponent once onCreate has run. Main-process detection compares
 * the manifest process name with the name read from /proc, and a lazily created MediaPlayer is
 * kept in a shared field.
 */
package com.telvito.qyyz.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.BuildConfig;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.di.component.AppComponent;
import com.telvito.qyyz.di.component.DaggerAppComponent;
import com.telvito.qyyz.di.module.AppModule;
import com.telvito.qyyz.entity.QiYuEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.util.AppResourceUtil;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set in onCreate and null before it, so callers of getInstance must run after the Application
     * has been created.
     */
    private static App instance;
    private AppComponent appComponent;      //  Dagger2 全局注入器

    static {
        // Runs once at class load, before any SmartRefreshLayout is built, so every layout gets
        // these defaults unless it sets its own header or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Each time a header is created for a layout, that layout is also told to finish its
            // refresh after 1000 ms.
            layout.finishRefresh(1000);
            return new ClassicsHeader(context);//指定为经典Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));

    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Built first so the component is ready for any code that calls getAppComponent during the
        // later startup steps.
        initAppComponent();

        // Runs in every process, and initCloudChannel later depends on it having run before it
        // asks the factory for the push service.
        PushServiceFactory.init(this);

        // Secondary processes skip this block; if the /proc read fails the name is null, the check
        // is false, and the block is skipped as well.
        if (inMainProcess(this)) {
            // The single item only triggers doOnNext on an io thread, so onCreate returns without
            // waiting for these initialisations to finish.
            Observable.just(1)    //初始化入口.
                    .subscribeOn(Schedulers.io())    //给上面的任务分配线程池，即线程池切换
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Throwable {
                            Glide.get(App.this);
                            LitePal.initialize(App.this);
                            UMConfigure.setLogEnabled(BuildConfig.DEBUG); // 友盟日志开关
                            UMConfigure.preInit(App.this, "YOUR_UMENG_APP_KEY", "huawei");

                            // 初始化下载列表
                            FileDownloader.setup(App.this.getApplicationContext());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())    //最后回到到主线程.
                    .subscribe();
        }

        // Unlike the block above, this runs in every process.
        initqy();

        // 配置文件
        AppResourceUtil.getInstance().getResourceFile(this);

    }

    /**
     * Not called from onCreate, so analytics, tracking and push start only when a caller invokes
     * this; it must come after onCreate because initCloudChannel needs the push factory set up
     * there, and each call registers another lifecycle listener.
     */
    public void initSDK() {
        initTK(true); // 初始化热云
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        initCloudChannel(this); // 推送
        this.registerActivityLifecycleCallbacks(new GlobalActivityLifecycleListener());
    }

    private void initqy() {
        // 七鱼配置
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(this));
        // Unicorn.config must run first; user details are attached only when a logged-in user
        // exists, otherwise no user info is set.
        if (UserManager.getInstance().isLogin()) {
            // 账号信息
            LoginEntity user = UserManager.getInstance().getUser();
            //设置用户信息
            YSFUserInfo yfsUserInfo = new YSFUserInfo();
            yfsUserInfo.userId = String.valueOf(user.getAccountVo().getUserId());
            ArrayList<QiYuEntity> dataList = new ArrayList<>();
            dataList.add(new QiYuEntity("real_name", user.getNickName()));
            dataList.add(new QiYuEntity("mobile_phone", user.getPhone(), false));
            // The extra fields reach the SDK as a JSON array with one serialised QiYuEntity per
            // field, built by Gson.
            yfsUserInfo.data = new Gson().toJson(dataList);
            Unicorn.setUserInfo(yfsUserInfo);
        }
    }

    public static App getInstance() {
        return instance;
    }

    public void initAppComponent() {
        AppModule appModule = new AppModule(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(appModule)
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * 配置项
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.isPullMessageFromServer = true;
        options.inputPanelOptions = getInputPanelOptions();
        options.uiCustomization = getUICustomization();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }

    // 判断是否在主进程中
    public static boolean inMainProcess(Context context) {
        // ApplicationInfo.processName is the app's default process, so only that process matches
        // and processes declared with another android:process name do not.
        String mainProcessName = context.getApplicationInfo().processName;
        String processName = App.getProcessName();
        return TextUtils.equals(mainProcessName, processName);
    }

    /**
     * 聊天参数配置
     */
    private InputPanelOptions getInputPanelOptions() {
        InputPanelOptions inputPanelOptions = new InputPanelOptions();
        inputPanelOptions.voiceIconResId = R.drawable.icon_video; // 视频按钮icon
        inputPanelOptions.emojiIconResId = R.drawable.icon_expression; // 表情按钮图标；
        inputPanelOptions.photoIconResId = R.drawable.icon_camera; // 拍照按钮icon；
        inputPanelOptions.moreIconResId = R.drawable.genduo_icon_left; // 更多按钮icon；
        return inputPanelOptions;
    }

    /**
     * 消息UI框配置
     */
    private UICustomization getUICustomization() {
        UICustomization uiCustomization = new UICustomization();
        // Avatars are given as URIs built from drawable resources by ImageLoader.getDrawableToUir.
        uiCustomization.leftAvatar = ImageLoader.getDrawableToUir(R.drawable.icon_server_avatar); // 客服头像地址；
        uiCustomization.rightAvatar = ImageLoader.getDrawableToUir(R.drawable.icon_user_avatar); // 用户头像地址
        uiCustomization.titleCenter = true; // 标题是否居中显示；
        // Takes a color resource id, not a resolved color value.
        uiCustomization.buttonBackgroundColorList = R.color.color_ff8827; // 按钮背景颜色

        return uiCustomization;
    }

    /**
     *
     * 初始化热云
     * 热云数据
     */
    public void initTK(boolean isFirst) {
        // Debug reporting follows the build type, so release builds report in normal mode.
        Tracking.setDebugMode(BuildConfig.DEBUG); // 数据上报debug模式，
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = "YOUR_REYUN_APP_KEY";     // 必填，在热云后台配置生成
        initParameters.channelId = "_default_";           // 选填。默认: “_default_”
        Tracking.initWithKeyAndChannelId(this, initParameters);      // 提交配置
    }


    /**
     * Public and mutable; initOpenBoxMusic fills it on first use.
     */
    public MediaPlayer mediaPlayer;

    public MediaPlayer initOpenBoxMusic() {
        // MediaPlayer.create returns null when creation fails, so a later call tries again;
        // otherwise every call returns the same player.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.lottery_music2);
        }
        return mediaPlayer;
    }

    /**
     * Declared static here, it hides the platform's Application.getProcessName, so
     * App.getProcessName() reads /proc on every API level.
     */
    public static String getProcessName() {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            // The cmdline file ends with NUL separators, and trim drops them because it strips
            // every leading and trailing character at or below U+0020.
            String processName = cmdlineReader.readLine().trim();
            return processName;
        } catch (IOException e) {
            // 读取失败时返回 null
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException, so callers must handle null.
        return null;
    }

    /**
     * 初始化云推送通道
     */
    private void initCloudChannel(Context applicationContext) {
        // Created before registering so the channel already exists when pushed notifications
        // arrive.
        createNotificationChannel();
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(CloudPushService.LOG_DEBUG); //日志级别
        // Both callbacks only log the device id, and the registration outcome changes no state
        // here.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("  登出成功  --- register onSuccess" + pushService.getDeviceId());

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.d("  登出成功  --- register onFailed" + pushService.getDeviceId());

            }
        });
        // Binds the user's id as a string alias, only when a user is logged in and the saved push
        // setting is on.
        if (UserManager.getInstance().isLogin() && SPManager.getPushState()) {
            pushService.addAlias("" + UserManager.getInstance().getUser().getId(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d("  登出成功  ---addAlias onSuccess ---- " + s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtils.d("  登出成功  ---addAlias  onFailed ---- " + s);
                }
            });
        }
    }

    /**
     * Channel id "1" with high importance; creating a channel with an existing id on later
     * launches does not reset settings the user has changed.
     */
    private void createNotificationChannel() {
        // 通知渠道的id
        String id = "1";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = "notification channel";
        // 用户可以看到的通知渠道的描述
        String description = "notification description";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip this
        // block and the values above go unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                    NOTIFICATION_SERVICE);
            // 构建通知渠道
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            // Lights, red light colour and vibration must be set before createNotificationChannel
            // because the app cannot change them afterwards; the pattern alternates off and on
            // times in ms starting with a wait: wait 100, vibrate 200, pause 300, vibrate 400, and
            // so on through the nine values.
            mChannel.setDescription(description);
            // 开启指示灯
            mChannel.enableLights(true);
            //设置指示灯颜色
            mChannel.setLightColor(Color.RED);
            //开启震动
            mChannel.enableVibration(true);
            //设置震动频率
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // 最后在notificationManager中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }
}
