/*
 * Holds one daily task's fields as strings and turns its finishType into the button text and
 * background drawable that show the task's state. getFinishText and getFinishbg share one mapping.
 * "1" is the claim state, "2" the claimed state, and "0" the to-do state. Any other, empty or null
 * value is treated like "0".
 */
package com.telvito.infos;

import android.text.TextUtils;

import com.telvito.qyyz.R;

public class SelectEveryDayTask {
    /**
     * Every field is a plain string with no checks, counts included, so any number parsing is left
     * to callers.
     */
    private String awardDialogIcon;
    private String awardDialogText;
    private String awardName;
    private String finishCount;//完成次数
    private String finishType;
    private String id;
    private String jumpPage;
    private String targetCount;//需要完成次数
    private String taskCode;
    private String taskDescribe;//任务描述
    private String taskIcon;
    private String taskId;//任务 id
    private String taskName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAwardDialogIcon() {
        return awardDialogIcon;
    }

    public void setAwardDialogIcon(String awardDialogIcon) {
        this.awardDialogIcon = awardDialogIcon;
    }

    public String getAwardDialogText() {
        return awardDialogText;
    }

    public void setAwardDialogText(String awardDialogText) {
        this.awardDialogText = awardDialogText;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public String getFinishType() {
        // Maps null and empty to "" so the String switch statements below never receive null,
        // which would throw a NullPointerException.
        return TextUtils.isEmpty(finishType) ? "" : finishType;
    }

    public void setFinishType(String finishType) {
        this.finishType = finishType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public String getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(String targetCount) {
        this.targetCount = targetCount;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Returns "去完成" (go complete) for "0", "领取" (claim) for "1" and "已领取" (claimed) for "2". Any
     * other value, including null or empty, falls back to "去完成".
     */
    public String getFinishText() {
        switch (getFinishType()) {
            case "0":
                return "去完成";
            case "1":
                return "领取";
            case "2":
                return "已领取";
        }
        return "去完成";
    }

    /**
     * Uses the same cases as getFinishText and returns a drawable resource id. Unknown values get
     * the same drawable as "0", so the text and background of a button always stay paired.
     */
    public int getFinishbg() {
        switch (getFinishType()) {
            case "0":
                return R.drawable.shape_15_59f2cc_1;
            case "1":
                return R.drawable.shape_15_59f2cc;
            case "2":
                return R.drawable.shape_15_d3d3db;
        }
        return R.drawable.shape_15_59f2cc_1;
    }
}
