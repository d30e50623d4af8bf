/*
 * Lists the privileges tied to a user level. Each row shows the privilege name and an icon: the
 * normal icon if the award belongs to this level, otherwise its grayscale version.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.utils.ImageLoader;

/**
 * 用户等级对应特权适配器
 */
public class WelfareGradePrivilegeAdapter extends BaseQuickAdapter<WelfarePrivilegeEntity, WelfareGradePrivilegeAdapter.Holder> {

    public WelfareGradePrivilegeAdapter() {
        super(R.layout.item_welfare_grade_privilege);
    }

    @Override
    protected void convert(Holder holder, WelfarePrivilegeEntity listBean) {
        // Both branches load at 44 by 44, so rows keep the same size whichever icon is shown.
        if (listBean.isThisLevelAward()) {
            ImageLoader.load(getContext(), holder.ivPrivilegeIcon, listBean.getAwardIcon(), 44, 44);
        } else {
            ImageLoader.load(getContext(), holder.ivPrivilegeIcon, listBean.getAwardGraynessIcon(), 44, 44);
        }
        holder.tvPrivilegeName.setText(listBean.getAwardName());
    }

    /**
     * A static nested class, so it keeps no reference to the adapter and only holds the two views
     * looked up when the holder is created.
     */
    static class Holder extends BaseViewHolder {
        private final TextView tvPrivilegeName;
        private final ImageView ivPrivilegeIcon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvPrivilegeName = itemView.findViewById(R.id.tv_privilege_name);
            ivPrivilegeIcon = itemView.findViewById(R.id.iv_privilege_icon);
        }
    }
}
