/*
 * Routes a server-pushed URI string to a screen or dialog. A lazily created single instance keeps
 * no per-call state. Each call to matcher builds a UriMatcher over fixed authority/path pairs and
 * matches the parsed URI against it. It then reads the query parameters the chosen case needs and
 * hands them to Navigator, DialogRouteUtil or CommonDialogUtil. Empty paths and calls rejected by
 * the fast-click check return before parsing, and URIs that match no pair do nothing.
 */
package com.telvito.util;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import com.telvito.qyyz.app.Navigator;

public class ActivityRouteUtil {

    /**
     * Set on the first getInstance call and reused for every later call.
     */
    private static ActivityRouteUtil instance;

    // 动态跳转网页
    private final int MATCHER_BOX_DETAIL = 1; // 盒子详情
    /**
     * Because these are final ints with constant initializers, they are compile-time constants,
     * which the switch case labels require; they are the codes UriMatcher.match returns.
     */
    private final int MATCHER_NOTICE = 2; // 匹配页面
    private final int MATCHER_ACTIVITY_LIST = 3; // 活动中心
    private final int MATCHER_LINK = 4; // web页面
    private final int MATCHER_POP = 5; // 系统弹窗
    private final int MATCHER_BOX_LIST = 6;  // 盒子列表
    private final int MATCHER_MY_GOODS_LIST = 7; // 我的寄存列表
    private final int MATCHER_MY_COUPON_LIST = 8; // 优惠券列表
    private final int MATCHER_MY_CARD_LIST = 9;  // 我的卡卷
    private final int MATCHER_MY_COLLECT_LIST = 10;  // 我的收藏
    private final int MATCHER_COLLECT_LIST_POP = 11;  // 收藏列表切换
    private final int MATCHER_CARD_LIST_POP = 12; // 月卡列表切换
    private final int MATCHER_GROUP_BOOKING = 13;  // 活动->拼团预约
    private final int MATCHER_FLIP_CARD = 14; // 活动->猜拳翻卡
    private final int MATCHER_STARRY_SKY_BOX = 15; // 活动->星空宝箱
    private final int MATCHER_DAILY_TASK = 16; // 活动->每日任务
    private final int MATCHER_FIRST_ORDER_FREE = 17; // 活动->首单零元购


    private ActivityRouteUtil() {

    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the outer check from each creating one.
     */
    public static ActivityRouteUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityRouteUtil.class){
                if (instance == null) {
                    instance = new ActivityRouteUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 请求后台推送的url，进行路由
     *
     * @param path    地址
     */
    public void matcher(Context context, String path) {
        // Both checks run before any parsing, so a rejected call touches neither the URI nor any
        // navigation target.
        if (BaseUtil.isEmpty(path) || ClickUtil.build(3).isFastClick(500)) {
            return;
        }
        Uri uri = Uri.parse(path);
        // The matcher is rebuilt on every call, and NO_MATCH is the code returned for the root, so
        // an unregistered URI yields that code.
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("box", "detail", MATCHER_BOX_DETAIL);
        uriMatcher.addURI("center", "notice", MATCHER_NOTICE);
        uriMatcher.addURI("activity", "list", MATCHER_ACTIVITY_LIST);
        uriMatcher.addURI("web", "activity", MATCHER_LINK);
        uriMatcher.addURI("alert", "image", MATCHER_POP);
        uriMatcher.addURI("box", "list", MATCHER_BOX_LIST);
        uriMatcher.addURI("activity", "groupbooking", MATCHER_GROUP_BOOKING);
        uriMatcher.addURI("activity", "flipCard", MATCHER_FLIP_CARD);
        uriMatcher.addURI("activity", "theStarsThings", MATCHER_STARRY_SKY_BOX);
        uriMatcher.addURI("activity", "dailyTask", MATCHER_DAILY_TASK);
        uriMatcher.addURI("activity", "FirstOrderFree", MATCHER_FIRST_ORDER_FREE);
        // A URI that matches no registered pair returns NO_MATCH, which no case handles, so
        // nothing happens.
        switch (uriMatcher.match(uri)) {
            case MATCHER_BOX_DETAIL:
                // 盒子详情
                String boxId = uri.getQueryParameter("boxId"); // 盒子id
                // A missing or non-numeric boxId is ignored.
                int boxIdValue;
                try {
                    boxIdValue = Integer.parseInt(boxId);
                } catch (NumberFormatException e) {
                    break;
                }
                Navigator.openBoxDetail(context, boxIdValue);
                break;
            case MATCHER_NOTICE:
                //通知
                Navigator.openMatch(context);
                break;
            case MATCHER_LINK:
                // link
                String link = uri.getQueryParameter("link"); // 链接地址
                String title = uri.getQueryParameter("title"); // 标题
                // Either query parameter is null when absent from the URI and is passed on
                // unchanged.
                Navigator.openWeb(context, title, link);
                break;
            case MATCHER_POP:
                // pop
                String imgUrl = uri.getQueryParameter("imgUrl"); // 地址
                // Only the imgUrl query parameter is read for this popup.
                DialogRouteUtil.getInstance().showSystemNoticeDialog(context, imgUrl, false);
                break;
            case MATCHER_GROUP_BOOKING:
                // 拼团预约
                Navigator.openHomeGroup(context);
                break;
            case MATCHER_FLIP_CARD:
                // 猜拳翻卡
                CommonDialogUtil.showFlipCard(context);
                break;
            case MATCHER_STARRY_SKY_BOX:
                // 星空宝箱
                Navigator.openStarrySky(context);
                break;
            case MATCHER_DAILY_TASK:
                // 每日任务
                DialogRouteUtil.getInstance().showDailyActivityDialog(context);
                break;
            case MATCHER_FIRST_ORDER_FREE:
                // 零元首单
                Navigator.openFirstOrderFree(context);
                break;
        }
    }
}
