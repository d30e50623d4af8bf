/*
 * Read-only holder for the version check answer: update data, feature switches, image addresses
 * for share and empty pages, rule texts and a few limits. Every switch is a String, while
 * isBoxShow and limitPrice are real booleans, so the two kinds are tested differently. Getters
 * only, so a held instance keeps exactly what was received.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

/**
 * Answer of the version check: the newest app version and the server's feature switches, which the
 * splash screen stores in SPManager. Switch values are strings, on only for "1". It is passed to
 * UpdateDialog in a Bundle, so it is Serializable.
 */
public class VersionEntity implements Serializable {
    //版本号
    private int versionCode;
    //版本名称
    private String versionName;
    //更新状态 0:不更新 1:可选更新 2:强制更新
    private String updateStatus;
    //下载地址
    private String downloadUrl;
    //更新内容（HTML）
    private String modifyContent;
    //盲盒开关
    private String switchBox;
    //优惠券开关
    private String switchCoupon;
    //提货开关
    private String switchPicked;
    //秒杀开关
    private String switchSeckill;
    //惊喜开关
    private String switchSurprised;
    //心愿开关
    private String switchWish;
    //签到开关
    private String switchSign;
    //微信分流开关
    private String switchWxfl;
    //等级开关
    private String switchLevel;
    //音乐开关
    private String switchMusic;
    //视频开关
    private String switchVideo;
    //每日限时奖励开关
    private String switchDailyLimitAward;
    //任务中心开关
    private String switchChessTask;
    //兑换券开关
    private String switchExchangeCoupon;
    //大转盘开关
    private String switchBigWheel;
    //秒杀分享图
    private String shareSeckillImags;
    //惊喜分享图
    private String surprisedShareImags;
    //卡券空页面图
    private String cardEmptyImags;
    //优惠券空页面图
    private String couponEmptyImags;
    //签到空页面图
    private String signEmptyImags;
    //华为规则
    private String huaWeiRule;
    //限价盲盒金额
    private String limitBoxMoney;
    //待支付时间
    private float waitingPayTime;
    //包邮文案
    private String pinkAgeText;
    //拼团规则
    private String groupRoomRule;
    //微信分流地址
    private String wxflUrl;
    //满返图片
    private String fullReturnImage;
    //满返跳转盲盒ID
    private String fullReturnJumpBoxId;
    //是否显示盲盒首页
    private boolean isBoxShow;
    //是否限价
    private boolean limitPrice;

    /**
     * An int, so it can be compared numerically with another version code, e.g. 12 is newer than
     * 11.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * A String code compared as text: "0" no update, "1" optional, "2" forced.
     */
    public String getUpdateStatus() {
        return updateStatus;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Holds HTML, so showing it as plain text would display the tags.
     */
    public String getModifyContent() {
        return modifyContent;
    }

    /**
     * Each switch getter returns the raw String, which is null until a value is set, so compare
     * with "1".equals(...) to avoid a NullPointerException.
     */
    public String getSwitchBox() {
        return switchBox;
    }

    public String getSwitchCoupon() {
        return switchCoupon;
    }

    public String getSwitchPicked() {
        return switchPicked;
    }

    public String getSwitchSeckill() {
        return switchSeckill;
    }

    public String getSwitchSurprised() {
        return switchSurprised;
    }

    public String getSwitchWish() {
        return switchWish;
    }

    public String getSwitchSign() {
        return switchSign;
    }

    public String getSwitchWxfl() {
        return switchWxfl;
    }

    public String getSwitchLevel() {
        return switchLevel;
    }

    public String getSwitchMusic() {
        return switchMusic;
    }

    public String getSwitchVideo() {
        return switchVideo;
    }

    public String getSwitchDailyLimitAward() {
        return switchDailyLimitAward;
    }

    public String getSwitchChessTask() {
        return switchChessTask;
    }

    public String getSwitchExchangeCoupon() {
        return switchExchangeCoupon;
    }

    public String getSwitchBigWheel() {
        return switchBigWheel;
    }

    /**
     * The image getters from here to getSignEmptyImags return plain address Strings; none is
     * checked or parsed.
     */
    public String getShareSeckillImags() {
        return shareSeckillImags;
    }

    public String getSurprisedShareImags() {
        return surprisedShareImags;
    }

    public String getCardEmptyImags() {
        return cardEmptyImags;
    }

    public String getCouponEmptyImags() {
        return couponEmptyImags;
    }

    public String getSignEmptyImags() {
        return signEmptyImags;
    }

    /**
     * Rule text returned as received, like getGroupRoomRule.
     */
    public String getHuaWeiRule() {
        return huaWeiRule;
    }

    /**
     * The amount is a String; parse it before comparing it with a price.
     */
    public String getLimitBoxMoney() {
        return limitBoxMoney;
    }

    /**
     * A float rather than a String, unlike getLimitBoxMoney, so it needs no parsing and keeps
     * fractions such as 15.5.
     */
    public float getWaitingPayTime() {
        return waitingPayTime;
    }

    public String getPinkAgeText() {
        return pinkAgeText;
    }

    public String getGroupRoomRule() {
        return groupRoomRule;
    }

    /**
     * Address for the route that getSwitchWxfl turns on or off.
     */
    public String getWxflUrl() {
        return wxflUrl;
    }

    public String getFullReturnImage() {
        return fullReturnImage;
    }

    /**
     * Box id as a String, unlike the int box ids in RushEntity and NoticeEntity, so convert it
     * before using it where an int is expected.
     */
    public String getFullReturnJumpBoxId() {
        return fullReturnJumpBoxId;
    }

    /**
     * A real boolean, unlike the switch Strings, so test it directly.
     */
    public boolean isBoxShow() {
        return isBoxShow;
    }

    /**
     * Returns a primitive boolean, false unless set; note the get prefix instead of is.
     */
    public boolean getLimitPrice() {
        return limitPrice;
    }
}
