/*
 * Shows each gift entity as a rank icon next to its percentage value, one row per entity.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;

public class LevelAdapter extends BaseQuickAdapter<GiftEntity, LevelAdapter.Holder> {

    public LevelAdapter() {
        super(R.layout.item_image_text_view);
    }

    @Override
    protected void convert(LevelAdapter.Holder holder, GiftEntity goodsVosBean) {
        ImageLoader.loadNoCache(getContext(), holder.ifvImg, goodsVosBean.getPrizeRankIcon());
        // The %% in the format string adds a literal percent sign, so a percent of "12.5" shows as
        // "12.5%". Because %s formats null as "null", a missing value shows as "null%".
        holder.tvText.setText(String.format("%s%%", goodsVosBean.getPercent()));
    }

    /**
     * Caches the image and text views of item_image_text_view for each recycled row.
     */
    class Holder extends BaseViewHolder {

        private final ImageFilterView ifvImg;
        private final TextView tvText;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ifvImg = itemView.findViewById(R.id.ifv_img);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }
}
