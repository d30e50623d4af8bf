/*
 * Maps a one-tap login error code string to the message shown to the user. Codes are grouped into
 * messages for too many requests, expired verification, cancelled login and no SIM card detected.
 * A few codes map to an empty string, and any unlisted code gets a generic failure message that
 * tells the user to choose another login method.
 */
package com.telvito.qyyz.entity;

public class ALiYunErrorCode {
    /**
     * A null code makes the String switch throw NullPointerException. As an example, "600009"
     * returns the no-SIM message and "123" falls to the default.
     */
    public static String getErrorMessage(String code) {
        switch (code) {
            case  "103911":
            case  "103902":  //请求过于频繁
                return "请求过于频繁，请稍后重试或用其它登录方式";
            case  "102507":
            case  "600011": //失效
            case  "103101":
            case  "104201": //失效
                return "验证失效，请重试";
            case  "200020": //取消登录
                return "取消登录";
            case "80800":
                return "";
            case  "200048": //未检测到手机卡
            case  "600007": //未检测到手机卡
            case  "600009": //未检测到手机卡
                return "未检测到手机卡、请使用其它登录方式";
            case "700000":
            case "700001":
            case "700002":
            case "700003":
            case "700004":
                return "";
            default:
                return "一键登录失败,请使用其它登录方式";
        }
    }
}
