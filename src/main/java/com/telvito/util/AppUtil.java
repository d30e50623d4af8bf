/*
 * Static helpers for navigation between screens, launching other apps, reading package and version
 * data, locale switching, the clipboard, and checks on running processes and tasks. Screen changes
 * go through a private gotoActivity, which copies a typed parameter map into intent extras via
 * setParams and applies launch flags. Those flags come either from a per-call value or from the
 * shared static flag that setFlag sets. The stored language and country keys are written by
 * changeAppLanguage and read back by getAppLanguage. The running and background checks use
 * ActivityManager, with one branch for newer API levels and one for older ones.
 */
package com.telvito.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * describe：Android 应用程序工具类
 */

public class AppUtil {
    /**国家标志**/
    public final static String COUNTRY = "com.vinson.util.country";
    /**语言标志**/
    public final static String LANGUAGE = "com.vinson.util.language";
    /**当前活动界面只显示一个**/
    public final static int FLAG_SINGLE_TOP = 1;
    /**单实例模式，在一个新Activty的任务栈会找出当前Activity的实例，并将其后面的Activity终止掉。**/
    public final static int FLAG_SINGLE_TASK = 2;
    /**单实例模式 此标志需警惕且不建议使用**/
    public final static int FLAG_SINGLE_INSTANCE = 3;
    /**微信包**/
    public static final String PKG_WECHAT = "com.tencent.mm";
    /**QQ包**/
    public static final String PKG_QQ = "com.tencent.mobileqq";
    /**QQZone包**/
    public static final String PKG_QZONE = "com.qzone";
    /**SINA包**/
    public static final String PKG_SINA = "com.sina.weibo";
    /**Alipay包**/
    public static final String PKG_ALIPAYS = "com.eg.android.AlipayGphone";
    /**
     * Default launch flags that gotoActivity applies whenever a call passes type 0. It starts at
     * zero, which means no flags, and only setFlag changes it, so a change affects every later
     * call process-wide.
     */
    private static int flag = 0x00000000;


    /**
     * Maps one of the FLAG_SINGLE_* constants to real Intent flags and stores the result in the
     * shared flag. Any other value leaves the previous flag unchanged. For example,
     * FLAG_SINGLE_TASK (2) stores CLEAR_TOP|SINGLE_TOP, so a target already in the stack is reused
     * and everything above it is closed.
     */
    public static void setFlag(int type) {
        switch (type) {
            case FLAG_SINGLE_TOP:
                flag = Intent.FLAG_ACTIVITY_SINGLE_TOP;
                break;
            case FLAG_SINGLE_TASK:
                flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                break;
            case FLAG_SINGLE_INSTANCE:
                flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                break;
        }
    }

    /**
     * Relaunches the app by scheduling an alarm for launcherAct and then ending the process. The
     * alarm is set for the current time, so it fires right after System.exit(0) and the launcher
     * activity starts in a fresh process.
     */
    @Deprecated
    public static void restartApp(Activity act, Class<?> launcherAct) {
        Intent mStartActivity = new Intent(act, launcherAct);
        // Fixed request code for the PendingIntent. Together with FLAG_CANCEL_CURRENT, each call
        // replaces any earlier pending relaunch that has the same code and intent.
        int mPendingIntentId = 123456;
        PendingIntent mPendingIntent = PendingIntent.getActivity(act, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
        // Must come after the alarm is set; once this line runs, no later code in this process
        // executes.
        System.exit(0);
    }

    /**
     * 使第三方应用程序到前台
     *
     * @param context 上下文
     * @param pkg     app包
     */
    public static void makeToFrontApp(Context context, String pkg) {
        // The lookup finds the package's launcher entry, so pkg must be installed and have a
        // launchable activity for an intent to come back. RESET_TASK_IF_NEEDED then brings that
        // app's existing task forward rather than adding a new one.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(launchIntent);
    }

    /**
     * 重启APP
     *
     * @param context 上下文
     * @param pkg     包名
     */
    public static void restartApp(Context context, String pkg) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // CLEAR_TASK together with NEW_TASK discards the target's existing task, so the app comes
        // back with only its launcher activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * 返回APP到前台
     *
     * @param context 上下文
     * @param tCls    用于返回前台的Activity
     */
    public static void returnToForeground(Context context, Class<?> tCls) {
        // Builds the same MAIN/LAUNCHER intent the home screen would send, so with
        // RESET_TASK_IF_NEEDED the existing task for tCls is resumed as it was.
        Intent intent = new Intent(context, tCls);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /**
     * 重新启动Activity
     *
     * @param act Activity
     */
    public static void restartActivity(Activity act) {
        // The fresh intent targets the activity's own class and carries no extras from the
        // original intent. Calling finish() after starting it leaves only the new instance.
        Intent intent = new Intent();
        intent.setClass(act, act.getClass());
        act.startActivity(intent);
        act.finish();
    }

    /**
     * 注销APP
     *
     * @param act       当前Activity
     * @param intentAct 登录界面
     */
    public static void logoutApp(Activity act, Class<?> intentAct) {
        Intent intent = new Intent(act, intentAct);
        // Records the simple class name of the screen being left under the key "Class", so the
        // login screen can tell where the user came from.
        intent.putExtra("Class", act.getClass().getSimpleName());
        // NEW_TASK plus CLEAR_TASK empties the whole back stack, so pressing back on the login
        // screen cannot return to screens from before the logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivity(intent);
        act.finish();
    }

    /**
     * 返回指定界面
     *
     * @param act       当前Activity
     * @param intentAct 跳转界面
     */
    public static void backAct(Activity act, Class<?> intentAct) {
        Intent intent = new Intent(act, intentAct);
        // CLEAR_TOP finishes every activity above intentAct if it is already in the stack.
        // finish() also closes the current one, in case it sits outside that stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        act.startActivity(intent);
        act.finish();
    }

    /**
     * The gotoActivityForResult overloads all route to the private gotoActivity with request set
     * to true. They fill in null for missing params and 0 for a missing type, which means the
     * shared flag is used.
     */
    public static void gotoActivityForResult(Context context, Class<?> goalCls, HashMap<String, Object> params) {
        gotoActivity(context, goalCls, params, true, 0);
    }

    public static void gotoActivityForResult(Context context, Class<?> goalCls) {
        gotoActivity(context, goalCls, null, true, 0);
    }

    public static void gotoActivityForResult(Context context, Class<?> goalCls, HashMap<String, Object> params, int type) {
        gotoActivity(context, goalCls, params, true, type);
    }

    public static void gotoActivityForResult(Context context, Class<?> goalCls, int type) {
        gotoActivity(context, goalCls, null, true, type);
    }

    /**
     * The gotoActivity overloads differ from the ForResult ones only in passing request=false, so
     * they start the target without waiting for a result.
     */
    public static void gotoActivity(Context context, Class<?> goalCls) {
        gotoActivity(context, goalCls, null, false, 0);
    }

    public static void gotoActivity(Context context, Class<?> goalCls, HashMap<String, Object> params) {
        gotoActivity(context, goalCls, params, false, 0);
    }

    public static void gotoActivity(Context context, Class<?> goalCls, int type) {
        gotoActivity(context, goalCls, null, false, type);
    }

    public static void gotoActivity(Context context, Class<?> goalCls, HashMap<String, Object> params, int type) {
        gotoActivity(context, goalCls, params, false, type);
    }

    /**
     * Shared launcher used by all overloads. Flag choice follows a fixed order: a non-zero type
     * wins, otherwise a non-zero shared flag, otherwise no flags. For example, type 0 after
     * setFlag(FLAG_SINGLE_TOP) yields SINGLE_TOP.
     */
    private static void gotoActivity(Context context, Class<?> goalCls, HashMap<String, Object> params, boolean request, int type) {
        Intent intent = new Intent(context, goalCls);
        // Every launch carries the caller's simple class name under "className", so the target can
        // tell which screen opened it.
        intent.putExtra("className", context.getClass().getSimpleName());
        if (type != 0) {
            intent.setFlags(type);
        } else if (flag != 0) {
            intent.setFlags(flag);
        }
        setParams(intent, params);
        // startActivityForResult exists only on Activity. A result request from any other Context
        // starts nothing, and the request code is always 1.
        if (request) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Copies each map entry into an intent extra, using the first matching type in the chain. A
     * null map does nothing. Null values and values that match none of the types are dropped
     * without error.
     */
    public static void setParams(Intent intent, HashMap<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object param = entry.getValue();
                // Order matters: String, the boxed primitives and Parcelable are all tested before
                // Serializable. Since String and the boxed types are also Serializable, this keeps
                // them as typed extras that the receiver can read with getStringExtra, getIntExtra
                // and so on.
                if (param instanceof String) {
                    intent.putExtra(entry.getKey(), (String) param);
                } else if (param instanceof Integer) {
                    intent.putExtra(entry.getKey(), (int) param);
                } else if (param instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (boolean) param);
                } else if (param instanceof Float) {
                    intent.putExtra(entry.getKey(), (float) param);
                } else if (param instanceof Long) {
                    intent.putExtra(entry.getKey(), (long) param);
                } else if (param instanceof Byte) {
                    intent.putExtra(entry.getKey(), (byte) param);
                } else if (param instanceof Character) {
                    intent.putExtra(entry.getKey(), (char) param);
                } else if (param instanceof Short) {
                    intent.putExtra(entry.getKey(), (short) param);
                } else if (param instanceof Parcelable) {
                    intent.putExtra(entry.getKey(), (Parcelable) param);
                } else if (param instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) param);
                } else if (param instanceof CharSequence) {
                    intent.putExtra(entry.getKey(), (CharSequence) param);
                } else if (param instanceof Collection) {
                    // A collection that is not an ArrayList fails this cast. The exception is
                    // caught and printed, and that entry is left out of the intent.
                    try {
                        intent.putExtra(entry.getKey(), (ArrayList<?>) param);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取APP 语言地区
     *
     * @param context 上下文
     * @return 语言
     */
    public static HashMap<String, String> getAppLanguage(Context context) {
        // Returns the stored language and country under the LANGUAGE and COUNTRY keys. Both fall
        // back to the default Locale only when the stored language is empty; for example, nothing
        // stored on an en_US device gives {LANGUAGE=en, COUNTRY=US}.
        HashMap<String, String> map = new HashMap<>();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String language = sp.getString(LANGUAGE, "");
        String country = sp.getString(COUNTRY, "");
        if (TextUtils.isEmpty(language)) {
            // Both values are replaced here, so a stored country is ignored whenever the stored
            // language is empty.
            Locale locale = Locale.getDefault();
            language = locale.getLanguage();
            country = locale.getCountry();
        }
        map.put(LANGUAGE, language);
        map.put(COUNTRY, country);
        return map;
    }

    /**
     * 修改APP Locale语言
     *
     * @param context 上下文
     * @param locale  用于Android Devices Language列表中{@link Locale#getAvailableLocales()}
     */
    public static void changeAppLanguage(Context context, Locale locale) {
        // Changes the locale on the shared Resources configuration so later string lookups use it.
        // The choice is also saved under the keys that getAppLanguage reads, except when the
        // context is the Application.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The context returned here is not kept; the change that takes effect is the
        // updateConfiguration call on the next line.
        context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, metrics);
        // Application 上下文不保存语言设置
        if (context instanceof Application) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // The saved values are the same LANGUAGE and COUNTRY keys, so the next getAppLanguage call
        // returns this locale rather than the device default.
        editor.putString(LANGUAGE, locale.getLanguage()).apply();
        editor.putString(COUNTRY, locale.getCountry()).apply();
        editor.commit();
    }

    /**
     * 获取应用名称
     *
     * @param context context
     * @return appName
     */
    public static String getAppName(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        // labelRes is the resource id of the app's label. This lookup works only when the label is
        // declared as a string resource rather than as literal text.
        int labelRes = packageInfo.applicationInfo.labelRes;
        return context.getResources().getString(labelRes);
    }

    /**
     * Returns 0 when the own package cannot be found, so callers can treat 0 as "unknown".
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns an empty string, not null, when the own package is not found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same as the one-argument version, but for any installed package; an empty string means pkg
     * is not installed.
     */
    public static String getVersionName(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 过滤跳转到指定action
     *
     * @param context 上下文
     * @param action  action
     * @return 结果集
     */
    public static List<String> findClass(Context context, String action) {
        // Matches activities that accept this action for a file URI of any MIME type, limited to
        // MATCH_DEFAULT_ONLY handlers. Each result is rendered as "package =
        // ResolveInfo.toString()".
        Intent intent = new Intent(action);
        intent.setDataAndType(Uri.parse("file://"), "*/*");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<String> resolveList = new ArrayList<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            String resolve = String.format("%s = %s", resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo);
            resolveList.add(resolve);
        }
        return resolveList;
    }

    /**
     * 当前设备所安装的应用
     *
     * @param context 上下文
     * @param system  {@code true}系统应用  {@code false} 第三方应用
     * @return 结果集
     */
    public static List<String> getAppList(Context context, boolean system) {
        // Splits installed packages by the FLAG_SYSTEM bit. A package without the bit is returned
        // only when system is false, and one with the bit only when system is true.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        List<String> mAppList = new ArrayList<>();
        for (PackageInfo pInfo : packages) {
            if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (!system) {
                    mAppList.add(pInfo.packageName);
                }
            } else {
                if (system) {  //系统应用
                    mAppList.add(pInfo.packageName);
                }
            }
        }
        return mAppList;
    }

    /**
     * 判断应用是否已安装
     *
     * @param context 上下文
     * @param appPkg  appPkg
     * @return 是否安装
     */
    public static boolean isInstallApp(Context context, String appPkg) {
        // Does a linear scan of all installed package names. TextUtils.equals allows a null
        // appPkg, which matches no installed package, so the result is false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                if (TextUtils.equals(appPkg, pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前栈顶的Activity
     *
     * @return 栈顶的Activity
     */
    @SuppressWarnings({"unchecked", "JavaReflectionMemberAccess", "PrivateApi"})
    public static Activity getActivity() {
        // Reads framework internals through reflection: the current ActivityThread's mActivities
        // map. It returns the first record, in the map's iteration order, whose paused field is
        // false. Any reflection failure is caught and printed, and null is also returned when
        // every activity is paused.
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过QQ号码调用QQ
     *
     * @param context context
     * @param qq      qq
     */
    public static void userQQTemporaryChat(Context context, String qq) {
        // The number is placed as-is into the uin query parameter of a custom-scheme URI. Opening
        // it needs an installed app that handles that scheme; otherwise startActivity throws
        // ActivityNotFoundException.
        Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 通过URL调用浏览器查看
     *
     * @param context context
     * @param url     url
     */
    public static void userSelfBrowse(Context context, String url) {
        // Any scheme is accepted; the system picks a handler for the parsed URI, such as a browser
        // for an http link.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 打开第三方APP
     *
     * @param context context
     * @param scheme  scheme
     * @param host    host
     * @param path    path
     */
    public static void gotoThirdApp(Context context, String scheme, String host, String path) {
        String content = String.format("%s://%s/%s", scheme, host, path);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
        context.startActivity(intent);
    }

    public static void copyClipboard(Context context, CharSequence data) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The same text is used as both the clip label and its content.
            ClipData clipData = ClipData.newPlainText(data, data);
            cm.setPrimaryClip(clipData);
        }
    }

    public static String pasteClipboard(Context context) {
        ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String pasteData = "";
        if (cbm != null) {
            ClipData clipData = cbm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // Reads only the first clip item. coerceToText turns non-text items, such as a URI
                // or an intent, into text, so the result is never null; it is empty when there is
                // no clip.
                pasteData = clipData.getItemAt(0).coerceToText(context).toString();
            }
        }
        return pasteData;
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // The clip is cleared by replacing it with an empty plain-text clip, and only when
                // one with items is present.
                ClipData newData = ClipData.newPlainText(null, "");
                cm.setPrimaryClip(newData);
            }
        }
    }

    /**
     * 客户端版本控制
     *
     * @param context 上下文
     * @param verCtrl 控制版本
     * @return 本地版本高于控制版本或无法比较时返回 true
     */
    public synchronized static boolean verCtrlIsCheck(Context context, String verCtrl) throws Exception {
        // Compares versions as integers after removing every dot; for example, "1.2.3" becomes 123
        // and "1.2.0" becomes 120, so 123 > 120 returns true. Equal versions return false. A null
        // value or a missing package returns true. A non-numeric part makes parseInt throw, and
        // that exception is passed on to the caller.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String ver = packageInfo.versionName;
            if (ver == null || verCtrl == null) {
                return true;
            }
            int appVer = Integer.parseInt(ver.replace(".", ""));
            int css = Integer.parseInt(verCtrl.replace(".", ""));
            return appVer > css;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 主动启动首页
     * 启用指定的组件（如 activity-alias），并禁用另一个组件
     *
     * @param context       上下文
     * @param aliasName     主动启动首页ALIASNAME
     * @param aliasNameMain 关闭首页ALIASNAME
     */
    public static void updateAppInfo(Context context, String aliasName, String aliasNameMain) {
        // Switches which component is enabled, for example between two activity-alias launcher
        // entries. It disables aliasNameMain first and then enables aliasName. DONT_KILL_APP keeps
        // the process running through the change.
        PackageManager packageManager = context.getPackageManager();
        //主动关闭首页
        ComponentName disableComponentName = new ComponentName(context, aliasNameMain);
        int disableState = packageManager.getComponentEnabledSetting(disableComponentName);
        // The state check skips the system call when the component is already in the wanted state.
        if (disableState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            packageManager.setComponentEnabledSetting(disableComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
        //主动启动首页
        ComponentName enableComponentName = new ComponentName(context, aliasName);
        int enableState = packageManager.getComponentEnabledSetting(enableComponentName);
        if (enableState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            packageManager.setComponentEnabledSetting(enableComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * 根据meta-data获取值
     *
     * @param context 上下文
     * @param tag     标签
     * @return 标签值
     */
    public static String getMetaData(Context context, String tag) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns the meta-data value stored under tag, or null when that key is absent. An
            // empty string is returned only when the own package cannot be found.
            return info.metaData.getString(tag);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将自己的app切换到前台
     *
     * @param context 上下文
     */
    public static void moveTaskToFront(Context context) {
        // Both moveTaskToFront overloads forward to moveTaskToFront2; this one passes the app's
        // own package name.
        moveTaskToFront2(context, context.getPackageName());
    }

    /**
     * 将指定包名app切换到前台
     *
     * @param context    上下文
     * @param packageName 包名
     */
    public static void moveTaskToFront(Context context, String packageName) {
        moveTaskToFront2(context, packageName);
    }

    /**
     * 判断app是否在进程中（运行中或在后台）
     *
     * @param context 上下文
     * @return {@code true} yes, {@code false} no
     */
    public static boolean isAppInProcess(Context context) {
        String packageName = context.getPackageName();
        // "In process" means either check finds the name: first among running processes, then the
        // background check. Each check makes its own ActivityManager query.
        return isAppRunning2(context, packageName) || isAppInBackground2(context, packageName);
    }

    /**
     * 判断app是否在进程中（运行中或在后台）
     *
     * @param context     上下文
     * @param processName 进程名
     * @return {@code true} yes, {@code false} no
     */
    public static boolean isAppInProcess(Context context, String processName) {
        return isAppRunning2(context, processName) || isAppInBackground2(context, processName);
    }

    /**
     * app是否运行
     *
     * @param context 上下文
     * @return {@code true} yes, {@code false} no
     */
    public static boolean isAppRunning(Context context) {
        return isAppRunning2(context, context.getPackageName());
    }

    /**
     * app是否运行
     *
     * @param context     上下文
     * @param processName 进程名
     * @return {@code true} yes, {@code false} no
     */
    public static boolean isAppRunning(Context context, String processName) {
        return isAppRunning2(context, processName);
    }

    /**
     * app是否在后台
     *
     * @param context 上下文
     * @return {@code true} yes, {@code false} no
     */
    public static boolean isAppInBackground(Context context) {
        return isAppInBackground2(context, context.getPackageName());
    }

    /**
     * app是否在后台
     *
     * @param context     上下文
     * @param processName 进程名
     * @return {@code true} yes, {@code false} no
     */
    public static boolean isAppInBackground(Context context, String processName) {
        return isAppInBackground2(context, processName);
    }

    /******************************** back to front ********************************/
    private static void moveTaskToFront2(Context context, String packageName) {
        // Brings every task whose base activity belongs to packageName to the front. On API 23 and
        // later it uses getAppTasks, which lists only this app's own tasks. Older versions scan up
        // to 100 running tasks and use moveTaskToFront with MOVE_TASK_WITH_HOME.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> appTasks = am.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                // Tasks without a base activity are skipped, which keeps the getPackageName call
                // below from hitting a null.
                if (appTask.getTaskInfo().baseActivity != null) {
                    if (appTask.getTaskInfo().baseActivity.getPackageName().equals(packageName)) {
                        appTask.moveToFront();
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
                if (runningTask.baseActivity != null) {
                    if (runningTask.baseActivity.getPackageName().equals(packageName)) {
                        am.moveTaskToFront(runningTask.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    }
                }
            }
        }
    }

    /******************************** is app running ********************************/
    private static boolean isAppRunning2(Context context, String packageName) {
        // Compares process names, not packages, against the given name. An app's main process is
        // named after its package unless the manifest sets another process name.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
            if (runningProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /******************************** is app background ********************************/
    private static boolean isAppInBackground2(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Above KITKAT_WATCH, meaning API 21 and later, the decision comes from the process
        // importance. Older versions look at the package of the top running task instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningProcess : runningProcesses) {
                if (runningProcess.processName.equals(packageName)) {
                    // A matching process counts as background unless its importance is exactly
                    // IMPORTANCE_FOREGROUND. No matching process also counts as background.
                    return runningProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return true;
        } else {
            // Reads only the single top task; it is background when that task's base activity is
            // missing or belongs to another package.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = taskInfo.get(0);
            return runningTaskInfo.baseActivity == null || !runningTaskInfo.baseActivity.getPackageName().equals(packageName);
        }
    }

    /**
     * 判断activity是否在栈顶（最上层）
     *
     * @param context 上下文
     * @return {@code true}处于栈顶  {@code false} 不处于栈顶
     */
    public static boolean isActivityTop(Context context) {
        // Uses the context's own class as the activity to check, so a meaningful answer needs an
        // Activity context.
        return isActivityTop(context, context.getClass());
    }

    /**
     * 判断activity是否在栈顶（最上层）
     *
     * @param context 上下文
     * @param cls     指定Activity
     * @return {@code true}处于栈顶  {@code false} 不处于栈顶
     */
    public static boolean isActivityTop(Context context, Class<?> cls) {
        // Compares the fully qualified class name of the top activity in the first task with cls.
        // clsName stays empty when no task or top activity is found, which makes the result false.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String clsName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later only this app's tasks are listed, so the answer reflects the top
            // of the app's first task, not the whole device.
            List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
            if (!BaseUtil.isEmpty(appTasks)) {
                ActivityManager.AppTask appTask = appTasks.get(0);
                if (appTask != null) {
                    ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
                    if (taskInfo != null) {
                        ComponentName componentName = taskInfo.topActivity;
                        if(componentName!=null){
                            clsName = componentName.getClassName();
                        }
                    }
                }
            }

        } else {
            List<ActivityManager.RunningTaskInfo> appTasks = manager.getRunningTasks(1);
            if (!BaseUtil.isEmpty(appTasks)) {
                ActivityManager.RunningTaskInfo appTask = appTasks.get(0);
                if (appTask != null) {
                    ComponentName componentName = appTask.topActivity;
                    if(componentName!=null){
                        clsName = componentName.getClassName();
                    }
                }
            }
        }
        // getName gives the fully qualified class name, the same form as
        // ComponentName.getClassName, so the two can be compared directly.
        return clsName.equals(cls.getName());
    }
}
