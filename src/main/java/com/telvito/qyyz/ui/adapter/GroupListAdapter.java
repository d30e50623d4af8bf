/*
 * Binds each of the user's group bookings and opens its room on a tap. The countdown is recomputed
 * from the clock on every bind.
 */
package com.telvito.qyyz.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.Util;

/**
 * The user's own group bookings: box image, name and price, and the time left until the group
 * closes. The list screen rebinds every row once a second, so the time counts down. Tapping a
 * row opens its group room.
 */
public class GroupListAdapter extends BaseQuickAdapter<MhGroupActivityVo, BaseViewHolder> {

    /**
     * The format that endTime must follow for it to be parsed.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public GroupListAdapter() {
        super(R.layout.item_group_list);
        setOnItemClickListener((adapter, view, position) -> {
            // The row is read from getData at tap time, so it matches the list as it is at that
            // moment.
            MhGroupActivityVo item = getData().get(position);
            Navigator.openGroupBookingInfo(getContext(), item.getGroupRoomNo(), "");
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MhGroupActivityVo item) {
        ImageLoader.loadWithContext(getContext(), holder.getView(R.id.iv_group_box_icon), item.getIcon());
        holder.setText(R.id.tv_group_box_name, item.getGroupBoxName());
        holder.setText(R.id.tv_group_box_price, getContext().getString(R.string.text_rmb, item.getGroupBoxPrice()));
        // The milliseconds left are the parsed end time minus now. An end 90 s ahead gives 90000,
        // shown as "剩余 00:01:30"; zero or less shows "已结束".
        long left = Util.getTimeLenByTimeStr(item.getEndTime(), TIME_PATTERN) - System.currentTimeMillis();
        holder.setText(R.id.tv_group_countdown, left > 0 ? "剩余 " + formatLeft(left) : "已结束");
    }

    /**
     * hh:mm:ss, hours not limited to a day: 90061000 ms gives "25:01:01".
     */
    private static String formatLeft(long millis) {
        // Only whole seconds count, so 1999 ms shows as 00:00:01.
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
