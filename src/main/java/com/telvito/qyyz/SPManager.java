/*
 * Keeps app-wide flags, timestamps, counters, URLs and texts in the default SPUtils preferences
 * store, plus a JSON list of resource files and a config object in the ACache disk cache. Most
 * methods are static getter and setter pairs over one private key constant each, and every write
 * passes true as the third argument to SPUtils.put so it is committed synchronously. Several
 * readers derive their answer from stored times: a calendar-day comparison, a per-day trial
 * counter, and elapsed-time windows of five seconds, five minutes and two hours.
 * setNewPlayerGiftDialogTime writes only when a network reply arrives, while setPushState writes
 * at once and talks to the cloud push service asynchronously.
 */
package com.telvito.qyyz;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.infos.ResourceFileInfo;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.util.ACache;
import com.telvito.util.BaseUtil;
import com.telvito.util.GsonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds no instance state; every member is static and each value lives under its own preference
 * key string, so changing a key string leaves values already stored on a device unreachable.
 */
public class SPManager {

    /**
     * The trailing underscore is part of the stored key, so these three values are found only
     * under these exact strings.
     */
    private static final String SWITCH_LEVEL = "SWITCH_LEVEL_";
    private static final String SWITCH_WXFL = "SWITCH_WXFL_";
    private static final String WXFL_URL = "WXFL_URL_";

    /**
     * Returns true on the very first call (the default is true when nothing is stored) and writes
     * false right away, so every later call returns false; the literal key equals
     * IS_FIRST_PLAY_MUSIC, so both name one entry.
     */
    public static boolean isFirstPlayMusic() {
        boolean IS_FIRST_PLAY_MUSIC = SPUtils.getInstance().getBoolean("IS_FIRST_PLAY_MUSIC", true);
        SPUtils.getInstance().put("IS_FIRST_PLAY_MUSIC", false, true);
        return IS_FIRST_PLAY_MUSIC;
    }

    private static final String IS_FIRST_PLAY_MUSIC = "IS_FIRST_PLAY_MUSIC";
    private static final String IS_CURRENT_DAY = "IS_CURRENT_DAY";

    /**
     * 判断是不是当天
     */
    public static boolean isToday() {
        // The previous call's time is read and then overwritten with now before comparing, so the
        // result says whether the last call fell on the same calendar day, not whether some fixed
        // event did. The first call ever sees 0 and returns false.
        long time = SPUtils.getInstance().getLong(IS_CURRENT_DAY, 0L);
        long currTime = System.currentTimeMillis();
        SPUtils.getInstance().put(IS_CURRENT_DAY, currTime);
        if (time == 0) {
            return false;
        }
        // Both times are reduced to yyyyMMdd strings in the device's time zone; a previous call at
        // 23:50 and a current one at 00:10 the next day give different strings and return false. A
        // new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        //需要对比的时间1
        String nowDate = sdf.format(time);
        //需要对比的时间2
        String currentday = sdf.format(currTime);
        return BaseUtil.equals(nowDate, currentday);
    }

    /**
     * Upserts by file type: the first stored entry with the same type only gets its cache path
     * replaced (other fields of info are not copied), otherwise info is appended. The whole list
     * is then written back as one JSON string, so each save rewrites every entry.
     */
    public static void saveResourceFileInfo(Context context, ResourceFileInfo info) {
        List<ResourceFileInfo> infos = getResourceFileInfoList(context);
        boolean isExist = false;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getFileType() == info.getFileType()) {
                isExist = true;
                infos.get(i).setCacheFilePath(info.getCacheFilePath());
                break;
            }
        }
        if (!isExist) {
            infos.add(info);
        }
        ACache.get(context).put(RESOURCE_FILE_INFO, GsonUtil.toJson(infos));
    }

    private static final String RESOURCE_FILE_INFO = "RESOURCE_FILE_INFO";

    /**
     * A missing or empty cache string yields a new empty list, so callers can add to the result
     * without a null check.
     */
    private static List<ResourceFileInfo> getResourceFileInfoList(Context context) {
        String infoJson = ACache.get(context).getAsString(RESOURCE_FILE_INFO);
        if (!BaseUtil.isEmpty(infoJson)) {
            return GsonUtil.parseArray(infoJson, ResourceFileInfo.class);
        }
        return new ArrayList<>();
    }

    /**
     * Returns the cache path of the first entry whose type matches, or an empty string when no
     * entry matches or nothing is stored.
     */
    public static String getResourceFilePath(Context context, int fileType) {
        List<ResourceFileInfo> infos = getResourceFileInfoList(context);
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i).getFileType() == fileType) {
                    return infos.get(i).getCacheFilePath();
                }
            }
        }
        return "";
    }

    private static final String SYSTEM_CONFIG_INFO = "SYSTEM_CONFIG_INFO";

    /**
     * The entity is stored as a serialized object under one cache key, replacing any earlier
     * config.
     */
    public static void saveSystemConfigInfo(Context context, ConfigEntity entity) {
        ACache.get(context).put(SYSTEM_CONFIG_INFO, entity);
    }

    /**
     * Returns a fresh ConfigEntity when nothing is cached, so callers never receive null; an
     * object of another type under this key would make the cast throw ClassCastException.
     */
    public static ConfigEntity getSystemConfigInfo(Context context) {
        Object info = ACache.get(context).getAsObject(SYSTEM_CONFIG_INFO);
        if (info == null) {
            return new ConfigEntity();
        }
        return (ConfigEntity) info;
    }

    //版本设置，true是debug版本
    private static final String DEBUG_OR_RELEASE = "DEBUG_OR_RELEASE";

    //权限开关
    private static final String SWITCH_PERMISSION = "SWITCH_PERMISSION_NEW";

    //是否显示游戏
    private static final String IS_ENABLE_LUCKY_ROULETTE = "IS_ENABLE_LUCKY_ROULETTE";
    //是否显示任务中心
    private static final String IS_ENABLE_TASK_CENTER = "IS_ENABLE_TASK_CENTER";
    /**
     * The stored string differs from the constant's name; existing data is keyed by the string,
     * not the name.
     */
    private static final String IS_ENABLE_EXCHANGE_COUPON = "IS_ENABLE_CHANGE_COUPON";


    /**
     * 开启关闭debug
     */
    public static void setDebugOrRelease(boolean debugOrRelease) {
        // Default on read is false, so an install that never called this reports the release
        // setting.
        SPUtils.getInstance().put(DEBUG_OR_RELEASE, debugOrRelease, true);
    }

    /**
     * 是否开启debug
     */
    public static boolean getDebugOrRelease() {
        return SPUtils.getInstance().getBoolean(DEBUG_OR_RELEASE, false);
    }


    /**
     * 修改权限
     */
    public static void setSwitchPermission(boolean isEnableLuckyRoulette) {
        // Despite the parameter's name, this writes the permission switch key, which reads back
        // false until set.
        SPUtils.getInstance().put(SWITCH_PERMISSION, isEnableLuckyRoulette, true);
    }

    /**
     * 获取权限
     */
    public static boolean getSwitchPermission() {
        return SPUtils.getInstance().getBoolean(SWITCH_PERMISSION, false);
    }


    /**
     * 修改游戏开关，true开，false关
     */
    public static void setIsEnableLuckyRoulette(boolean isEnableLuckyRoulette) {
        // Roulette, task-center and exchange-coupon switches all default to false, so each stays
        // off until a setter stores true.
        SPUtils.getInstance().put(IS_ENABLE_LUCKY_ROULETTE, isEnableLuckyRoulette, true);
    }

    /**
     * 获取游戏开关，true开，false关
     */
    public static boolean getIsEnableLuckyRoulette() {
        return SPUtils.getInstance().getBoolean(IS_ENABLE_LUCKY_ROULETTE, false);
    }

    /**
     * 修改任务开关，true开，false关
     */
    public static void setIsEnableTaskCenter(boolean isEnableTaskCenter) {
        SPUtils.getInstance().put(IS_ENABLE_TASK_CENTER, isEnableTaskCenter, true);
    }

    /**
     * 获取任务开关，true开，false关
     */
    public static boolean getIsEnableTaskCenter() {
        return SPUtils.getInstance().getBoolean(IS_ENABLE_TASK_CENTER, false);
    }

    /**
     * 修改兑换开关，true开，false关
     */
    public static void setIsEnableExchangeCoupon(boolean isEnableTaskCenter) {
        SPUtils.getInstance().put(IS_ENABLE_EXCHANGE_COUPON, isEnableTaskCenter, true);
    }

    /**
     * 获取兑换开关，true开，false关
     */
    public static boolean getIsEnableExchangeCoupon() {
        return SPUtils.getInstance().getBoolean(IS_ENABLE_EXCHANGE_COUPON, false);
    }

    /**
     * 设置拼团倒计时是否要动画
     */
    public static void setIsGroupBookingCountdownAnim(String roomNum) {
        // Rebuilds the stored set as a new LinkedHashSet before adding, because the set handed out
        // by SharedPreferences must not be modified in place; adding a room number already present
        // changes nothing, and the set only grows since nothing here removes entries.
        ArrayList<String> list = getIsGroupBookingCountdownAnim();
        Set<String> info = new LinkedHashSet<>(list);
        info.add(roomNum);
        SPUtils.getInstance().put(IS_GROUP_BOOKING_COUNTDOWN_ANIM, info, true);
    }

    /**
     * 获取拼团倒计时是否要动画
     */
    public static ArrayList<String> getIsGroupBookingCountdownAnim() {
        // Copies the stored set into a new list so callers can change the list without touching
        // stored data.
        Set<String> mIsGroupBookingCountdownAnim = SPUtils.getInstance().getStringSet(IS_GROUP_BOOKING_COUNTDOWN_ANIM);
        return new ArrayList<>(mIsGroupBookingCountdownAnim);
    }

    private static final String IS_GROUP_BOOKING_COUNTDOWN_ANIM = "IS_GROUP_BOOKING_COUNTDOWN_ANIM";

    /**
     * 设置新人礼包弹出的时间
     */
    public static void setNewPlayerGiftDialogTime() {
        // Asks the server for the new-player gift box and, on success, stores the current time
        // only when the box reports a daily open; otherwise it stores 0, which makes
        // isPopNewPlayerGiftDialog return false. Errors are swallowed, leaving the previous value
        // in place.
        App.getInstance().getAppComponent().getDataManager().getNewPlayerBuyGift()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity entity) {
                        long time = 0;
                        if (entity.getIsDailyOpenBox()) {
                            time = System.currentTimeMillis();
                        }
                        SPUtils.getInstance().put(NEW_PLAYER_GIFT_TIME, time, true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取新人礼包弹出的时间
     */
    public static boolean isPopNewPlayerGiftDialog() {
        // True only when a time is stored and more than 300 whole seconds have passed. Stored at
        // 12:00:00.000, a call at 12:05:00.999 gives 300999 ms, truncated to 300 s, so false; at
        // 12:05:01.000 it gives 301 and returns true.
        long popTime = SPUtils.getInstance().getLong(NEW_PLAYER_GIFT_TIME, 0);
        long currentTimeMillis = System.currentTimeMillis();
        return popTime > 0 && ((currentTimeMillis - popTime) / 1000 > 5 * 60);
    }

    private static final String NEW_PLAYER_GIFT_TIME = "NEW_PLAYER_GIFT_TIME";

    /**
     * 设置通知信息时间
     */
    public static void setSystemNoticeTime() {
        // Records now as the reference time for system notices; getSystemNoticeTime returns 0
        // until this has run once.
        long currentTimeMillis = System.currentTimeMillis();
        SPUtils.getInstance().put(SYSTEM_NOTICE_TIME, currentTimeMillis, true);
    }

    /**
     * 获取通知信息时间
     */
    public static long getSystemNoticeTime() {
        return SPUtils.getInstance().getLong(SYSTEM_NOTICE_TIME, 0);
    }

    private static final String SYSTEM_NOTICE_TIME = "SYSTEM_NOTICE_TIME";


    /**
     * 设置平台全返信息时间
     */
    public static void setAllMoneyReturnTime() {
        // Same pattern as the notice time: the stored value is the moment of the last call, and 0
        // means never set.
        long currentTimeMillis = System.currentTimeMillis();
        SPUtils.getInstance().put(ALL_MONEY_RETURN_TIME, currentTimeMillis, true);
    }


    /**
     * 获取平台全返信息时间
     */

    public static long getAllMoneyReturnTime() {
        return SPUtils.getInstance().getLong(ALL_MONEY_RETURN_TIME, 0);
    }

    private static final String ALL_MONEY_RETURN_TIME = "ALL_MONEY_RETURN_TIME";

    /**
     * 设置新人礼包弹出
     */
    public static void setIsAutoShowNewPlayerGift(boolean isShow) {
        // Reads back true until explicitly set false; setFirstLoginTimeByToday sets it true again
        // on the first call of a new day.
        SPUtils.getInstance().put(IS_AUTO_SHOW_NEW_PLAYER_GIFT, isShow, true);
    }

    /**
     * 获取新人礼包是否弹出
     */
    public static boolean getIsAutoShowNewPlayerGift() {
        return SPUtils.getInstance().getBoolean(IS_AUTO_SHOW_NEW_PLAYER_GIFT, true);
    }

    private static final String IS_AUTO_SHOW_NEW_PLAYER_GIFT = "IS_AUTO_SHOW_NEW_PLAYER_GIFT";

    /**
     * 设置今天首次登录的时间
     */
    public static void setFirstLoginTimeByToday() {
        // Keeps the earliest call time of the current day. With nothing stored it stores now; on a
        // later day (per Util.isSameOfDay) it first re-enables the gift auto-show and then stores
        // now; on the same day it leaves the stored time alone.
        if (getFirstLoginTimeByToday() == 0) {
            SPUtils.getInstance().put(FIRST_LOGIN_TIME_BY_TODAY, System.currentTimeMillis(), true);
        } else {
            boolean sameOfDay = Util.isSameOfDay(System.currentTimeMillis(), getFirstLoginTimeByToday());
            if (!sameOfDay) {
                setIsAutoShowNewPlayerGift(true);
                SPUtils.getInstance().put(FIRST_LOGIN_TIME_BY_TODAY, System.currentTimeMillis(), true);
            }
        }
    }

    /**
     * 获取今天首次登录的时间
     */
    public static long getFirstLoginTimeByToday() {
        return SPUtils.getInstance().getLong(FIRST_LOGIN_TIME_BY_TODAY, 0);
    }

    /**
     * 获取倒计时时间
     */
    public static long getNewPlayerGiftCountdownTime(long endTimeSec) {
        // Returns milliseconds left until the first-login time plus endTimeSec. First login at
        // 10:00:00 with endTimeSec 3600 and now 10:30:00 gives 1,800,000; the value turns negative
        // once the end has passed, and is far negative if no login time was ever stored.
        long newPlayerEndTime = getFirstLoginTimeByToday() + endTimeSec * 1000;
        long currentTimeMillis = System.currentTimeMillis();
        return (newPlayerEndTime - currentTimeMillis);
    }

    private static final String FIRST_LOGIN_TIME_BY_TODAY = "FIRST_LOGIN_TIME_BY_TODAY";

    /**
     * 设置首次弹分享
     */
    public static void setShowFBDialog() {
        // Marks the share dialog as shown; there is no setter back to false here, so once called
        // getShowFBDialog stays false.
        SPUtils.getInstance().put(IS_FIRST_SHOW_FB_DIALOG, true, true);
    }

    /**
     * 获取首次弹分享
     */
    public static boolean getShowFBDialog() {
        // The stored flag is tested first, so the user lookup runs only while the dialog has not
        // been marked shown; both conditions must hold, with the channel compared exactly to
        // "tuia".
        return !SPUtils.getInstance().getBoolean(IS_FIRST_SHOW_FB_DIALOG, false)
                && UserManager.getInstance().getUser().getPromotionChannel().equals("tuia");
    }

    private static final String IS_FIRST_SHOW_FB_DIALOG = "IS_FIRST_SHOW_FB_DIALOG";

    /**
     * 设置提升等级
     */
    public static void setSwitchLevel(boolean switchLevel) {
        // Level and the two WXFL switches are plain booleans defaulting to false; the URL getter
        // returns an empty string until set.
        SPUtils.getInstance().put(SWITCH_LEVEL, switchLevel, true);
    }

    /**
     * 获取提升等级
     */
    public static boolean getSwitchLevel() {
        return SPUtils.getInstance().getBoolean(SWITCH_LEVEL, false);
    }

    /**
     * 设置微信分流
     */
    public static void setSwitchWxfl(boolean switchWxfl) {
        SPUtils.getInstance().put(SWITCH_WXFL, switchWxfl, true);
    }

    /**
     * 获取微信分流
     */
    public static boolean getSwitchWxfl() {
        return SPUtils.getInstance().getBoolean(SWITCH_WXFL, false);
    }

    /**
     * 设置微信分流地址
     */
    public static void setWxflUrl(String switchWxfl) {
        // Any string, including an empty one, overwrites the stored address.
        SPUtils.getInstance().put(WXFL_URL, switchWxfl, true);
    }

    /**
     * 获取微信分流地址
     */
    public static String getWxflUrl() {
        return SPUtils.getInstance().getString(WXFL_URL, "");
    }


    /**
     * 设置音乐开关
     */
    public static void setSwitchMusic(boolean isMusic) {
        // Music and video switches default to false when never set.
        SPUtils.getInstance().put(SWITCH_MUSIC, isMusic, true);
    }

    /**
     * 获取音乐开关
     */
    public static boolean getSwitchMusic() {
        return SPUtils.getInstance().getBoolean(SWITCH_MUSIC, false);
    }

    /**
     * 设置视频开关
     */
    public static void setSwitchVideo(boolean isVideo) {
        SPUtils.getInstance().put(SWITCH_VIDEO, isVideo, true);
    }

    /**
     * 获取视频开关
     */
    public static boolean getSwitchVideo() {
        return SPUtils.getInstance().getBoolean(SWITCH_VIDEO, false);
    }

    /**
     * 设置平台全返信息
     */
    public static void setFullReturnInfo(String imgUrl, String fullReturnJumpBoxId) {
        // The two values go into one ordered set; if imgUrl equals fullReturnJumpBoxId the set
        // keeps a single entry, so readers may get fewer than two strings.
        Set<String> info = new LinkedHashSet<>();
        info.add(imgUrl);
        info.add(fullReturnJumpBoxId);
        SPUtils.getInstance().put(ALL_MONEY_RETURN_INFO, info, true);
    }

    /**
     * 获取平台全返信息
     */

    public static Set<String> getFullReturnInfo() {
        // Returns the stored set as SPUtils hands it out; callers should copy it before changing
        // it, as done in setIsGroupBookingCountdownAnim.
        return SPUtils.getInstance().getStringSet(ALL_MONEY_RETURN_INFO);
    }

    private static final String ALL_MONEY_RETURN_INFO = "ALL_MONEY_RETURN_INFO";

    private static final String SWITCH_MUSIC = "SWITCH_MUSIC";
    private static final String SWITCH_VIDEO = "SWITCH_VIDEO";


    /**
     * 设置今日活动开关
     */
    public static void setDailyActivitySwitch(String turn) {
        // Only the exact string "1" turns the switch on; any other value, including null, stores
        // false.
        SPUtils.getInstance().put(DAILY_ACTIVITY_SWITCH, "1".equals(turn), true);
    }


    private static final String DAILY_ACTIVITY_SWITCH = "DAILY_ACTIVITY_SWITCH";

    /**
     * 获取今日活动开关
     */
    public static boolean getDailyActivitySwitch() {
        return SPUtils.getInstance().getBoolean(DAILY_ACTIVITY_SWITCH, false);
    }

    /**
     * 返回是否还能继续试玩
     */
    public static boolean getDemo() {
        // True while today's trial count is below the limit, which defaults to 1000 when unset;
        // with a limit of 3 and a count of 3 it returns false. The count is read without checking
        // DEMO_TIME, so a count left from an earlier day still applies until setDemoNumber resets
        // it.
        int anInt = SPUtils.getInstance().getInt(DEMO_ALL_NUMBER, 1000);
        LogUtils.d("试玩总次数 -- " + anInt + " -- 试玩次数" + SPUtils.getInstance().getInt(DEMO_NUMBER));
        return SPUtils.getInstance().getInt(DEMO_NUMBER) < anInt;
    }

    /**
     * 设置试玩次数
     */
    public static void setDemoNumber() {
        // Counts trials per day: if the stored date equals today's FormatUtil.getYMD() string the
        // count goes up by one, otherwise today's date is stored and the count restarts at 1.
        String string = SPUtils.getInstance().getString(DEMO_TIME);
        String ymd = FormatUtil.getYMD();
        if (string.equals(ymd)) {
            int anInt = SPUtils.getInstance().getInt(DEMO_NUMBER);
            SPUtils.getInstance().put(DEMO_NUMBER, anInt + 1, true);
        } else {
            SPUtils.getInstance().put(DEMO_TIME, ymd, true);
            SPUtils.getInstance().put(DEMO_NUMBER, 1, true);
        }
    }

    /**
     * 清空试玩次数
     */
    public static void clearNumber() {
        // Resets only the count and leaves DEMO_TIME, so the next setDemoNumber on the same day
        // stores 1.
        SPUtils.getInstance().put(DEMO_NUMBER, 0, true);
    }

    /**
     * 设置试玩总次数
     */
    public static void setDemoAllNumber(int number) {
        SPUtils.getInstance().put(DEMO_ALL_NUMBER, number, true);
    }

    private static final String DEMO_TIME = "DEMO_TIME";
    /**
     * Public so other classes can read the trial count key directly.
     */
    public static final String DEMO_NUMBER = "DEMO_NUMBER";
    private static final String DEMO_ALL_NUMBER = "DEMO_ALL_NUMBER";

    /**
     * 设置广告的id
     */
    public static void setOAId(String oaId) {
        // Stored under INIT_RE_YUN, the key getOAId reads; the getter returns an empty string
        // until set.
        SPUtils.getInstance().put(INIT_RE_YUN, oaId, true);
    }

    /**
     * 获取广告
     */
    public static String getOAId() {
        return SPUtils.getInstance().getString(INIT_RE_YUN, "");
    }

    /**
     * 设置拼团的规则URL
     */
    public static void setGroupBookingRule(String imgUrl) {
        SPUtils.getInstance().put(GROUP_BOOKING_RULE, imgUrl, true);
    }

    public static String getGroupBookingRule() {
        return SPUtils.getInstance().getString(GROUP_BOOKING_RULE, "");
    }

    private static final String INIT_RE_YUN = "INIT_RE_YUN";
    /**
     * Holds the last time getTime answered true; it is written only through setTime.
     */
    private static final String INIT_RE_YUN_T = "INIT_RE_YUN_T";
    private static final String GROUP_BOOKING_RULE = "GROUP_BOOKING_RULE";
    private static final String PINK_AGE_TEXT = "PINK_AGE_TEXT";
    private static final String WAITING_PAY_TIME = "WAITING_PAY_TIME";

    /**
     * 设置粉卡包邮文本
     */
    public static void setPinkAgeText(String pinkAgeText) {
        SPUtils.getInstance().put(PINK_AGE_TEXT, pinkAgeText, true);
    }

    /**
     * 获取粉卡包邮文本
     */
    public static String getPinkAgeText() {
        // Falls back to a built-in text when no value has been stored.
        return SPUtils.getInstance().getString(PINK_AGE_TEXT, "免运费");
    }

    /**
     * 设置待付款页面时间
     */
    public static void setWaitingPayTime(float waitingPayTime) {
        // Stored as a float, but getWaitingPayTime truncates it to a long, so 2.9 reads back as 2;
        // the read default is 1.
        SPUtils.getInstance().put(WAITING_PAY_TIME, waitingPayTime, true);
    }

    /**
     * True when less than two hours (7,200,000 ms) have passed since the stored time; with nothing
     * stored the elapsed time is huge, so it returns false.
     */
    public static boolean getHuaWeiTime() {
        long aLong = SPUtils.getInstance().getLong(HUA_WEI_TIME, 0);
        long l = System.currentTimeMillis();
        return (l - aLong) < (1000 * 60 * 60 * 2);
    }

    /**
     * Values below 100 count as unset, so only the first call records a time; later calls leave
     * it, and the two-hour window in getHuaWeiTime always runs from that first call.
     */
    public static void setHuaWeiTime() {
        long aLong = SPUtils.getInstance().getLong(HUA_WEI_TIME, 0);
        if (aLong < 100) {
            SPUtils.getInstance().put(HUA_WEI_TIME, System.currentTimeMillis(), true);
        }
    }

    private static final String HUA_WEI_TIME = "HUA_WEI_TIME";

    /**
     * 获取待付款页面时间
     */
    public static long getWaitingPayTime() {
        float aFloat = SPUtils.getInstance().getFloat(WAITING_PAY_TIME, 1);
        return (long) aFloat;
    }

    /**
     * 设置拼团文案
     */
    public static void setSwitchWishImage(String switchWishImage) {
        SPUtils.getInstance().put(SWITCH_WISH_IMAGE, switchWishImage, true);
    }

    /**
     * 获取拼团文案
     */
    public static String getSwitchWishImage() {
        return SPUtils.getInstance().getString(SWITCH_WISH_IMAGE, "");
    }

    /**
     * 设置限制开盒金额
     */
    public static void setLimitBoxMoney(String limitBoxMoney) {
        SPUtils.getInstance().put(LIMIT_BOX_MONEY, limitBoxMoney, true);
    }

    /**
     * 获取限制开盒金额
     */
    public static int getLimitBoxMoney() {
        // An empty string maps to 1000; otherwise the stored text must be a decimal integer, since
        // Integer.parseInt throws NumberFormatException on anything else, such as "9.9".
        String string = SPUtils.getInstance().getString(LIMIT_BOX_MONEY, "1000");
        return TextUtils.isEmpty(string) ? 1000 : Integer.parseInt(string);
    }

    private static final String SWITCH_WISH_IMAGE = "SWITCH_WISH_IMAGE";
    private static final String LIMIT_BOX_MONEY = "LIMIT_BOX_MONEY";

    private static final String PUSH_STATE = "PUSH_STATE";

    /**
     * 设置推送状态
     */
    public static void setPushState(boolean pushState) {
        // A requested on is narrowed to whether the system allows notifications for the app, so
        // with notifications blocked false is stored even though registration still runs.
        // Registration and alias binding start together without waiting on each other, and the on
        // branch reads the user id without an isLogin check, so it expects a logged-in user.
        if (pushState) {
            pushState = NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled();
            CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            cloudPushService.register(App.getInstance(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("  注册推送6  --- success" + response);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtils.d("  注册推送5  --- onFailed" + errorCode + errorMessage);
                }
            });
            // The alias is the user id as a string; only after it is bound is the push device id
            // sent to the server with type ANDROID, so a failed alias means the server never
            // learns the device id.
            cloudPushService.addAlias(UserManager.getInstance().getUser().getAccountVo().getUserId() + "", new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.d("  注册推送4  --- " + s);
                    String deviceId = cloudPushService.getDeviceId();
                    DataManager dataManager = App.getInstance().getAppComponent().getDataManager();
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("deviceId", deviceId);
                    stringStringHashMap.put("deviceType", "ANDROID");
                    dataManager.UpDeviceId(stringStringHashMap).compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<String>() {
                                @Override
                                protected void onSuccess(String data) {

                                }
                            });
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    LogUtils.d("  注册推送3  --- " + errorCode + errorMsg);
                }
            });
        } else {
            // Turning off removes the alias only for a logged-in user, since the alias is built
            // from that user's id.
            pushState = false;
            CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            if (UserManager.getInstance().isLogin()) {
                cloudPushService.removeAlias(UserManager.getInstance().getUser().getAccountVo().getUserId() + "", new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d("  注册推送2  --- " + s);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        LogUtils.d("  注册推送1  --- " + errorCode + errorMsg);
                    }
                });
            }
        }
        // Written right after the calls above start, before any callback result, so the stored
        // state does not reflect registration success; the literal equals PUSH_STATE, and
        // getPushState defaults to true.
        SPUtils.getInstance().put("PUSH_STATE", pushState, true);
    }

    public static void setLoginFirst(boolean first) {
        SPUtils.getInstance().put(SPMANAGER_LOGIN_FIRST, first, true);
    }

    private static final String SPMANAGER_LOGIN_FIRST = "SPMANAGER_LOGIN_FIRST";

    /**
     * 获取第一次登录
     */
    public static boolean getLoginFirst() {
        // Defaults to false until setLoginFirst stores a value.
        return SPUtils.getInstance().getBoolean(SPMANAGER_LOGIN_FIRST, false);
    }

    /**
     * 获取推送开关
     */
    public static boolean getPushState() {
        return SPUtils.getInstance().getBoolean("PUSH_STATE", true);
    }


    public static void setTime(long time) {
        // Feeds the throttle in getTime; calling it directly moves the start of the five-second
        // window.
        SPUtils.getInstance().put(INIT_RE_YUN_T, time, true);
    }


    public static void setFirstOpenApp(boolean isFirst) {
        SPUtils.getInstance().put(FIRST_OPEN_APP, isFirst, true);
    }

    //是否是首次打开app
    public static boolean getFirstOpenApp() {
        // First-open and first-music-download flags default to true and stay so until a setter
        // stores false.
        return SPUtils.getInstance().getBoolean(FIRST_OPEN_APP, true);
    }

    private static final String FIRST_OPEN_APP = "FIRST_OPEN_APP";

    public static void setFirstDownMusic(boolean isFirst) {
        SPUtils.getInstance().put(FIRST_DOWN_MUSIC, isFirst, true);
    }

    //是否是首次下载音乐
    public static boolean getFirstDownMusic() {
        return SPUtils.getInstance().getBoolean(FIRST_DOWN_MUSIC, true);
    }

    private static final String FIRST_DOWN_MUSIC = "FIRST_DOWN_MUSIC";

    /**
     * 设置音乐播放路径
     */
    public static void setHomeMusicPath(String musicPath) {
        // Empty or null paths are ignored, so a bad value never wipes an earlier saved path.
        if (TextUtils.isEmpty(musicPath)) return;
        SPUtils.getInstance().put(HOME_MUSIC_PATH, musicPath, true);
    }

    /**
     * 获取音乐播放路径
     */
    public static String getHomeMusicPath() {
        return SPUtils.getInstance().getString(HOME_MUSIC_PATH, "");
    }

    private static final String HOME_MUSIC_PATH = "HOME_MUSIC_PATH";

    /**
     * 设置限制价格
     */
    public static void setLimitPrice(boolean isFirst) {
        // Despite the parameter's name, this stores the price-limit switch, which reads back false
        // until set.
        SPUtils.getInstance().put(LIMIT_PRICE, isFirst, true);
    }

    //是否限制价格
    public static boolean getLimitPrice() {
        return SPUtils.getInstance().getBoolean(LIMIT_PRICE, false);
    }

    private static final String LIMIT_PRICE = "LIMIT_PRICE";


    public static boolean isOppoOpen() {
        if ("huawei".equals("oppo")) {
            return !getLimitPrice() && getHuaWeiTime();
        }
        return false;
    }

    /**
     * True only while the price limit is off and getHuaWeiTime is still within two hours of its
     * first recorded time.
     */
    public static boolean isHuaweiOpen() {
        if ("huawei".equals("huawei")) {
            return !getLimitPrice() && getHuaWeiTime();
        }
        return false;
    }

    /**
     * Like isHuaweiOpen but without the two-hour window, so it depends only on the price-limit
     * switch.
     */
    public static boolean isHuaweiOpenButton() {
        if ("huawei".equals("huawei")) {
            return !getLimitPrice();
        }
        return false;
    }

    /**
     * 距上次记录超过5秒时返回true并更新记录时间
     */
    public static boolean getTime() {
        // Returns true and records now only when more than 5000 ms have passed since the last
        // recorded time. Recorded at 10:00:00.000, a call at 10:00:05.000 gives exactly 5000 and
        // returns false without updating; at 10:00:05.001 it returns true and restarts the window.
        // The first call ever sees 0 and returns true.
        Date date = new Date();
        long time = date.getTime();
        long aLong = SPUtils.getInstance().getLong(INIT_RE_YUN_T, 0);
        boolean b = (time - aLong) > 5000;
        if (b) {
            setTime(time);
        }
        return b;
    }

    public static void setHuaWeiRule(String rule) {
        SPUtils.getInstance().put(HUA_WEI_RULE, rule, true);
    }

    /**
     * 获取华为的规则
     */
    public static String getHuaWeiRule() {
        // The default rule text is built on each call from fixed lines and the integral_name
        // string resource, inserted twice; it contains a font tag and newline breaks, so callers
        // render it as HTML. Once a rule is stored, it replaces the whole default text.
        return SPUtils.getInstance().getString(HUA_WEI_RULE, "<font color=\"#FF8827\">1．本平台禁止未成年消费。</font>\n" +
                "2.开盒后不支持退款,但可8折回收后自动兑换成" + App.getInstance().getString(R.string.integral_name) + "用于兑换商品，" + App.getInstance().getString(R.string.integral_name) +
                "不支持提现。\n" + "3. 发货若不满足包邮规则将另支付20元邮费。\n4．开盒必出盒中商品，商品抽奖存在概率性，付费请谨慎！");
    }

    private static final String HUA_WEI_RULE = "HUA_WEI_RULE";

    private static final String SURPRISED_SHARE_IMAGS = "SURPRISED_SHARE_IMAGS";
    private static final String SHARE_SECKILL_IMAGS = "SHARE_SECKILL_IMAGS";
    private static final String CARD_EMPTY_IMAGES = "CARD_EMPTY_IMAGES";
    private static final String COUPON_EMPTY_IMAGES = "COUPON_EMPTY_IMAGES";
    private static final String SIGN_EMPTY_IMAGES = "SIGN_EMPTY_IMAGES";

    /**
     * 设置分享界面图片URl
     */
    public static void setShareImage(String url) {
        SPUtils.getInstance().put(SURPRISED_SHARE_IMAGS, url, true);
    }

    /**
     * 获取分享界面图片URl
     */
    public static String getShareImage() {
        // Falls back to a built-in page address when no image URL has been stored.
        return SPUtils.getInstance().getString(SURPRISED_SHARE_IMAGS, "https://www.share-page.example/shareH5.html");
    }


    /**
     * 设置秒杀分享界面图片URl
     */
    public static void setShareSeckillImage(String url) {
        SPUtils.getInstance().put(SHARE_SECKILL_IMAGS, url, true);
    }

    /**
     * 设置卡包空页面图片URl
     */
    public static void setCardEmptyImages(String url) {
        SPUtils.getInstance().put(CARD_EMPTY_IMAGES, url, true);
    }

    /**
     * 获取卡包空页面图片URl
     */
    public static String getCardEmptyImages() {
        // Empty-page image getters return an empty string until their setter stores a URL.
        return SPUtils.getInstance().getString(CARD_EMPTY_IMAGES, "");
    }

    /**
     * 设置卡券空页面图片URl
     */
    public static void setCouponEmptyImages(String url) {
        SPUtils.getInstance().put(COUPON_EMPTY_IMAGES, url, true);
    }

    /**
     * 获取卡券空页面图片URl
     */
    public static String getCouponEmptyImages() {
        return SPUtils.getInstance().getString(COUPON_EMPTY_IMAGES, "");
    }

    /**
     * 设置签到空页面图片URl
     */
    public static void setSignEmptyImages(String url) {
        SPUtils.getInstance().put(SIGN_EMPTY_IMAGES, url, true);
    }

    /**
     * 获取签到空页面图片URl
     */
    public static String getSignEmptyImages() {
        return SPUtils.getInstance().getString(SIGN_EMPTY_IMAGES, "");
    }

    /**
     * 获取秒杀分享界面图片URl
     */
    public static String getShareSeckillImags() {
        // Reads the key set by setShareSeckillImage and falls back to a built-in page address.
        return SPUtils.getInstance().getString(SHARE_SECKILL_IMAGS, "https://www.share-page.example/shareSeckill.html");
    }


    /**
     * 开关优惠券活动
     */
    private static final String SWITCH_COUPON = "SWITCH_COUPON";

    /**
     * Unlike the earlier switches, every activity switch from here down defaults to true, so each
     * activity shows until its setter stores false.
     */
    public static boolean getSwitchCoupon() {
        return SPUtils.getInstance().getBoolean(SWITCH_COUPON, true);
    }

    public static void setSwitchCoupon(boolean switchCoupon) {
        SPUtils.getInstance().put(SWITCH_COUPON, switchCoupon, true);
    }

    /**
     * 开关签到活动
     */
    private static final String SWITCH_SIGN = "SWITCH_SIGN";

    public static boolean getSwitchSign() {
        return SPUtils.getInstance().getBoolean(SWITCH_SIGN, true);
    }

    public static void setSwitchSign(boolean switchBox) {
        SPUtils.getInstance().put(SWITCH_SIGN, switchBox, true);
    }

    /**
     * 开关爱心活动
     */
    private static final String SWITCH_PICKED = "SWITCH_PICKED";

    public static boolean getSwitchPicked() {
        return SPUtils.getInstance().getBoolean(SWITCH_PICKED, true);
    }

    public static void setSwitchPicked(boolean switchBox) {
        SPUtils.getInstance().put(SWITCH_PICKED, switchBox, true);
    }

    /**
     * 开关惊喜屋活动
     */
    private static final String SWITCH_SURPRISED = "SWITCH_SURPRISED";

    public static boolean getSwitchSurprised() {
        return SPUtils.getInstance().getBoolean(SWITCH_SURPRISED, true);
    }

    public static void setSwitchSurprised(boolean switchBox) {
        SPUtils.getInstance().put(SWITCH_SURPRISED, switchBox, true);
    }

    /**
     * 开关盒柜活动
     */
    private static final String SWITCH_BOX = "SWITCH_BOX";

    /**
     * Box-cabinet switch; same true default as the other activity switches.
     */
    public static boolean getSwitchBox() {
        return SPUtils.getInstance().getBoolean(SWITCH_BOX, true);
    }

    public static void setSwitchBox(boolean switchBox) {
        SPUtils.getInstance().put(SWITCH_BOX, switchBox, true);
    }

    /**
     * 开关拼团活动
     */
    private static final String SWITCH_WISH = "SWITCH_WISH";

    public static boolean getSwitchWish() {
        return SPUtils.getInstance().getBoolean(SWITCH_WISH, true);
    }

    public static void setSwitchWish(boolean switchBox) {
        SPUtils.getInstance().put(SWITCH_WISH, switchBox, true);
    }

    /**
     * 开关秒杀活动
     */
    private static final String SWITCH_SECKILL = "SWITCH_SECKILL";

    /**
     * Seckill switch; the last activity switch, defaulting to true when never set.
     */
    public static boolean getSwitchSeckill() {
        return SPUtils.getInstance().getBoolean(SWITCH_SECKILL, true);
    }

    public static void setSwitchSeckill(boolean switchBox) {
        SPUtils.getInstance().put(SWITCH_SECKILL, switchBox, true);
    }


}
