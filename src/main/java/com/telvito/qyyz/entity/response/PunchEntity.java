/*
 * Carries the result of a sign-in action: the current streak, whether signing in is still allowed,
 * and whether to show a prize dialog with its image and title. The streak and the permission are
 * both kept as Strings, unlike the int fields with the same names in ClockEntity.
 */
package com.telvito.qyyz.entity.response;

import java.io.Serializable;

public class PunchEntity implements Serializable {
    public String getContinuousSignDays() {
        return continuousSignDays;
    }

    public void setContinuousSignDays(String continuousSignDays) {
        this.continuousSignDays = continuousSignDays;
    }

    public String getIsCanSignIn() {
        return isCanSignIn;
    }

    public void setIsCanSignIn(String isCanSignIn) {
        this.isCanSignIn = isCanSignIn;
    }

    /**
     * This bean-style pair is isDialog and setDialog, so the property name is dialog rather than
     * isDialog.
     */
    public boolean isDialog() {
        return isDialog;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public void setDialogImage(String dialogImage) {
        this.dialogImage = dialogImage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    //连续签到天数
    private String continuousSignDays;
    //当前是否可签到
    private String isCanSignIn;
    //弹出中奖框
    private boolean isDialog;
    //弹框中奖图片
    private String dialogImage;
    //弹框中奖标题
    private String dialogTitle;
}
