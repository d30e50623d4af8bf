/*
 * Binds group participants as avatars with a leader frame, and shows a lucky-player frame once
 * booking is closed. A null entry in the list renders as an invite slot with the invite icon and a
 * blank name. isCanGroupBooking starts as true, so lucky frames stay hidden until
 * setIsCanGroupBooking(false) rebinds every row.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class GroupBookingPeopleAdapter extends BaseQuickAdapter<GroupBookingDetailEntity.ListBean, GroupBookingPeopleAdapter.Holder> {

    private boolean isStep;
    private boolean isCanGroupBooking = true;

    public GroupBookingPeopleAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void setNewInstance(List<GroupBookingDetailEntity.ListBean> data) {
        super.setNewInstance(data);
    }

    public void setIsCanGroupBooking(boolean isCanGroupBooking) {
        this.isCanGroupBooking = isCanGroupBooking;
        super.notifyDataSetChanged();
    }

    public void setIsStep(boolean isStep) {
        this.isStep = isStep;
    }

    @Override
    protected void convert(Holder holder, GroupBookingDetailEntity.ListBean item) {
        // A null item takes the else branch, which resets every view. This keeps a recycled holder
        // from carrying over an earlier member's avatar, name or frames.
        if (null != item) {

            if (!TextUtils.isEmpty(item.getHeaderUrl())) {
                ImageLoader.load2(getContext(), holder.sivHeadPortrait, item.getHeaderUrl());
            } else {
                holder.sivHeadPortrait.setImageResource(R.drawable.icon_head_image);
            }

            // A missing name becomes a single space, while the invite slot below uses an empty
            // string.
            holder.tvJoinUserName.setText(TextUtils.isEmpty(item.getUserLoginName()) ? " " : item.getUserLoginName());
            // Only the exact string "1" shows the leader frame; null or any other value hides it.
            holder.clyTeamHeadFrame.setVisibility("1".equals(item.getIsLeader()) ? View.VISIBLE : View.GONE);
            // The lucky frame needs both a closed booking (flag false) and isGetAward equal to
            // "1". While booking is open it is always hidden.
            if (!isCanGroupBooking) {
                holder.ivLuckyPlayerFrame.setVisibility("1".equals(item.getIsGetAward()) ?
                        View.VISIBLE : View.GONE);
            } else {
                holder.ivLuckyPlayerFrame.setVisibility(View.GONE);
            }
        } else {
            holder.sivHeadPortrait.setImageResource(R.drawable.icon_group_booking_invite);
            holder.tvJoinUserName.setText("");
            holder.clyTeamHeadFrame.setVisibility(View.GONE);
            holder.ivLuckyPlayerFrame.setVisibility(View.GONE);
        }


    }

    class Holder extends BaseViewHolder {

        private ShapeableImageView sivHeadPortrait;
        private ConstraintLayout clyTeamHeadFrame;
        private ImageView ivLuckyPlayerFrame;
        private TextView tvJoinUserName;

        public Holder(@NonNull View itemView) {
            super(itemView);
            sivHeadPortrait = itemView.findViewById(R.id.siv_head_portrait);
            clyTeamHeadFrame = itemView.findViewById(R.id.cly_team_head_frame);
            ivLuckyPlayerFrame = itemView.findViewById(R.id.iv_lucky_player_frame);
            tvJoinUserName = itemView.findViewById(R.id.tv_join_user_name);
        }
    }

}
