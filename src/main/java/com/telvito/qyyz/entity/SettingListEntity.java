/*
 * Describes one row of a settings list (icon, label, id and a red flag) and builds the rows in
 * display order. getSettingData starts a new list on each call. The notice, address, collection,
 * service, feedback, cooperation and about rows are always included. The task, WeChat, coupon and
 * card rows depend on stored switches. Ids follow no order, so rows are matched by id, not
 * position.
 */
package com.telvito.qyyz.entity;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

public class SettingListEntity {

    private int iconRes;

    private String settingName;

    private int id;

    /**
     * Set per row by getSettingData; it is true for the WeChat, card and about rows.
     */
    private boolean showRed;

    public SettingListEntity() {
    }

    public SettingListEntity(int iconRes, String settingName, int id, boolean showRed) {
        this.iconRes = iconRes;
        this.settingName = settingName;
        this.id = id;
        this.showRed = showRed;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isShowRed() {
        return showRed;
    }

    public void setShowRed(boolean showRed) {
        this.showRed = showRed;
    }

    /**
     * Builds 9 rows at minimum and 13 when every switch is on. Labels are literals except contact
     * service, which comes from App's string resources, so App.getInstance must be ready.
     */
    public List<SettingListEntity> getSettingData() {
        List<SettingListEntity> data = new ArrayList<>();
        data.add(new SettingListEntity(R.drawable.ic_mine_notice, "公告", 12, false));
        if (SPManager.getIsEnableTaskCenter()) {
            data.add(new SettingListEntity(R.drawable.icon_task_center, "任务", 5, false));
        }
        if (SPManager.getSwitchWxfl()) {
            data.add(new SettingListEntity(R.drawable.ic_mine_welfare, "微信福利", 4, true));
        }
        data.add(new SettingListEntity(R.drawable.ic_mine_address, "收货地址", 8, false));
        data.add(new SettingListEntity(R.drawable.ic_mine_collection, "我的收藏", 9, false));
        // A missing HOME_TAB key reads as false in SPUtils, which hides both the coupon and card
        // rows. The two rows always appear or vanish together.
        if (SPUtils.getInstance().getBoolean("HOME_TAB")) {
            data.add(new SettingListEntity(R.drawable.ic_mine_coupon, "优惠券", 10, false));
            data.add(new SettingListEntity(R.drawable.ic_mine_mycard, "卡包", 11, true));
        }
        data.add(new SettingListEntity(R.drawable.ic_mine_service, App.getInstance().getString(R.string.text_contact_service), 14, false));
        data.add(new SettingListEntity(R.drawable.ic_mine_complaint, "意见反馈", 13, false));
        data.add(new SettingListEntity(R.drawable.img_mine_sliver, "商务合作", 15, false));
        data.add(new SettingListEntity(R.drawable.img_mine_about, "关于我们", 18, true));
        return data;
    }
}
