/*
 * Binds lucky-roulette draw records into a custom Holder showing the award icon, the draw time and
 * the award count. The row layout is fixed in the no-argument constructor.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.utils.ImageLoader;

public class LuckyRouletteRecordAdapter extends BaseQuickAdapter<LuckyRouletteRecordEntity, LuckyRouletteRecordAdapter.Holder> {

    public LuckyRouletteRecordAdapter() {
        super(R.layout.item_lucky_roulette_record);
    }

    @Override
    protected void convert(Holder helper, LuckyRouletteRecordEntity item) {
        // The size argument is the raw number 60, with no dp conversion, unlike the other adapters
        // here.
        ImageLoader.loadWithContext(getContext(), helper.ivAwardIcon, item.getAwardIcon(), 60);
        helper.tvDrawTime.setText(item.getCreateDate());
        // The numeric award count is turned into text with String.valueOf before being put in the
        // name view.
        helper.tvAwardName.setText(String.valueOf(item.getAwardCount()));
    }

    /**
     * Looks up the three row views once per holder for reuse on every bind.
     */
    class Holder extends BaseViewHolder {

        private ImageView ivAwardIcon;
        private TextView tvAwardName;
        private TextView tvDrawTime;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivAwardIcon = itemView.findViewById(R.id.iv_award_icon);
            tvAwardName = itemView.findViewById(R.id.tv_award_name);
            tvDrawTime = itemView.findViewById(R.id.tv_draw_time);
        }
    }

}
