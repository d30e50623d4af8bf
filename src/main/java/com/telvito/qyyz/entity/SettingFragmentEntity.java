/*
 * Describes one menu entry (id, icon resource and label) and builds the full entry list.
 * getSettingData creates a new list on each call and looks up each label through the App instance.
 * Two entries are added only when their SPManager switches are on. Entries should be told apart by
 * id rather than position, because the list skips id 7 in order and appends it last.
 */
package com.telvito.qyyz.entity;

import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

public class SettingFragmentEntity {
    private int iconRes;
    private int ids;
    private String settingName;

    public SettingFragmentEntity() {
    }

    /**
     * Arguments come in the order id, icon, label, which differs from the field declaration order.
     */
    public SettingFragmentEntity(int ids, int iconRes, String settingName) {
        this.iconRes = iconRes;
        this.ids = ids;
        this.settingName = settingName;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSettingName() {
        return settingName;
    }

    /**
     * Reads no field of this object, so any instance, even one from the no-argument constructor,
     * builds the same list. App.getInstance must already be available. The list holds 9 entries,
     * or 10 or 11 when switches are on.
     */
    public List<SettingFragmentEntity> getSettingData() {
        List<SettingFragmentEntity> data = new ArrayList<SettingFragmentEntity>();
        data.add(new SettingFragmentEntity(0, R.drawable.ic_mine_address, App.getInstance().getString(R.string.text_shipping_address)));
        data.add(new SettingFragmentEntity(1, R.drawable.ic_mine_collection, App.getInstance().getString(R.string.text_collection)));
        data.add(new SettingFragmentEntity(2, R.drawable.ic_mine_service, App.getInstance().getString(R.string.text_contact_service)));
        data.add(new SettingFragmentEntity(3, R.drawable.ic_mine_complaint, App.getInstance().getString(R.string.text_feedBack)));
        data.add(new SettingFragmentEntity(4, R.drawable.ic_mine_coupon, App.getInstance().getString(R.string.text_coupon)));
        data.add(new SettingFragmentEntity(5, R.drawable.ic_mine_mycard, App.getInstance().getString(R.string.text_mycard)));
        data.add(new SettingFragmentEntity(6, R.drawable.ic_mine_notice, App.getInstance().getString(R.string.text_announcements)));
        data.add(new SettingFragmentEntity(8, R.drawable.img_mine_about, App.getInstance().getString(R.string.text_sliver)));
        data.add(new SettingFragmentEntity(9, R.drawable.ic_mine_group, App.getInstance().getString(R.string.text_mine_group)));
        // The switches are read on every call, so a list built earlier does not follow later
        // changes. When both switches are on, id 10 comes before id 7.
        if (SPManager.getSwitchWxfl()) {
            data.add(new SettingFragmentEntity(10, R.drawable.ic_mine_welfare, App.getInstance().getString(R.string.text_add_wechat)));
        }
        if (SPManager.getSwitchWish()) {
            data.add(new SettingFragmentEntity(7, R.drawable.ic_mine_dream, App.getInstance().getString(R.string.text_mine_dream)));
        }
        return data;
    }
}
