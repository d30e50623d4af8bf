/*
 * Binds group-booking record rows into a custom Holder: avatar, user name, open time, goods name
 * and rounded price. One adapter-wide flag switches every row between a waiting state and a result
 * state. setIsCanGroupBooking and setItemCount each change a field and then trigger a full rebind.
 * getItemCount caps the visible rows with itemCount, but only once the data holds more than two
 * records.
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
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.StyleTextView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class GroupBookingBoxRecordAdapter extends BaseQuickAdapter<GroupBookingDetailEntity.RecordListBean, GroupBookingBoxRecordAdapter.Holder> {

    /**
     * Row cap read by getItemCount only when the data holds more than two records. It starts at 2,
     * so by default at most two rows show.
     */
    private int itemCount = 2;
    private boolean isCanGroupBooking;

    public GroupBookingBoxRecordAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(Holder helper, GroupBookingDetailEntity.RecordListBean item) {
        // An empty or null URL falls back to the bundled default avatar. Setting it explicitly
        // also replaces whatever image a recycled holder was still showing.
        if (!TextUtils.isEmpty(item.getHeaderUrl())) {
            ImageLoader.load2(getContext(), helper.sivHeadPortrait, item.getHeaderUrl());
        } else {
            helper.sivHeadPortrait.setImageResource(R.drawable.icon_head_image);
        }

        // 名字
        helper.tvUserName.setText(item.getUserLoginName());
        // 时间
        helper.tvBuyTime.setText(item.getOpenBoxTime());
        // 商品名字
        helper.tvGoodsName.setText(item.getGoodsName());
        // 价格
        helper.stvGoodsPrice.setFormatText2("¥%s", "-", FormatUtil.toRoundUp(item.getGoodsCash()));

        // Result state: an isGetAward of "1" marks the awarded row, which gets the victory icon,
        // the lucky-player frame and full saturation (1). Every other row is greyed with
        // saturation 0.
        if (!isCanGroupBooking) {
            // 是不是幸运玩家    ......ivVictory  幸运玩家icon 当饱和度是0，灰色，饱和度是1，彩色
            helper.ivVictory.setVisibility(("1".equals(item.getIsGetAward())) ? View.VISIBLE : View.GONE);
            // 是不是幸运玩家背景
            Util.setSaturation(helper.clyItemView, "1".equals(item.getIsGetAward()) ? 1 : 0);
            helper.tvWaitLottery.setVisibility(View.GONE);
            helper.tvGoodsName.setVisibility(View.VISIBLE);
            helper.stvGoodsPrice.setVisibility(View.VISIBLE);
            helper.ivLuckyPlayerFrame.setVisibility("1".equals(item.getIsGetAward()) ? View.VISIBLE : View.GONE);
        } else {
            // Waiting state: saturation is forced back to 1 because a recycled view may have been
            // greyed by the result branch. Goods name and price give way to the waiting text.
            helper.ivVictory.setVisibility(View.GONE);
            Util.setSaturation(helper.clyItemView, 1);
            helper.tvWaitLottery.setVisibility(View.VISIBLE);
            helper.tvGoodsName.setVisibility(View.GONE);
            helper.stvGoodsPrice.setVisibility(View.GONE);
            helper.ivLuckyPlayerFrame.setVisibility(View.GONE);


        }
    }

    @Override
    public void setNewInstance(List<GroupBookingDetailEntity.RecordListBean> data) {
        super.setNewInstance(data);
    }

    /**
     * The flag applies to all rows at once, so every bound row is refreshed.
     */
    public void setIsCanGroupBooking(boolean isCanGroupBooking) {
        this.isCanGroupBooking = isCanGroupBooking;
        super.notifyDataSetChanged();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // A full refresh is signalled, since the shown row count can grow or shrink with the cap.
        notifyDataSetChanged();
    }

    /**
     * Worked cases: 1 record gives 1 row; 5 records with itemCount 2 give 2; 5 records with
     * itemCount 10 give 5. With two or fewer records the cap is ignored, so 2 records with
     * itemCount 1 still show 2.
     */
    @Override
    public int getItemCount() {
        int size = getData().size();
        if (size <= 2) {
            return size;
        }
        return Math.min(size, itemCount);
    }

    /**
     * Looks up the row's views once per holder, so convert does not search the view tree on every
     * bind.
     */
    class Holder extends BaseViewHolder {
        private ShapeableImageView sivHeadPortrait;
        private TextView tvUserName;
        private TextView tvBuyTime;
        private TextView tvGoodsName;
        private StyleTextView stvGoodsPrice;
        private ImageView ivLuckyPlayerFrame;
        private ImageView ivVictory;
        private ConstraintLayout clyItemView;
        private TextView tvWaitLottery;

        public Holder(@NonNull View itemView) {
            super(itemView);
            sivHeadPortrait = itemView.findViewById(R.id.siv_head_portrait);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvBuyTime = itemView.findViewById(R.id.tv_buy_time);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            stvGoodsPrice = itemView.findViewById(R.id.stv_goods_price);
            ivLuckyPlayerFrame = itemView.findViewById(R.id.iv_lucky_player_frame);
            ivVictory = itemView.findViewById(R.id.iv_victory);
            clyItemView = itemView.findViewById(R.id.cly_item_view);
            tvWaitLottery = itemView.findViewById(R.id.tv_wait_lottery);
        }
    }

}
