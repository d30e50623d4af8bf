/*
 * Shows one ranking row: a medal image for ranks 1 to 3 and the plain number otherwise, then the
 * customer phone, the cost and the prize goods with icon, name and value. Every branch sets both
 * the image and the text views, so recycled rows never keep another rank's state.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RankAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {
    public RankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankEntity rankEntity) {
        int rank = rankEntity.getSort();
        // Ranks 1, 2 and 3 load the gold, silver and bronze drawables at 30dp; 0, negative or
        // larger ranks show the number, so 7 appears as "7".
        if (rank > 0 && rank <= 3) {
            baseViewHolder.setVisible(R.id.ivRank, true);
            // The rank text is hidden, not cleared, so its old value stays but is not shown.
            baseViewHolder.setVisible(R.id.tvRank, false);
            if (rank == 1) {
                ImageView ivRank = baseViewHolder.getView(R.id.ivRank);
                ImageLoader.loadWithContext(getContext(), ivRank, R.drawable.icon_gold, AutoSizeUtils.dp2px(getContext(), 30));
            } else if (rank == 2) {
                ImageView ivRank = baseViewHolder.getView(R.id.ivRank);
                ImageLoader.loadWithContext(getContext(), ivRank, R.drawable.icon_silver, AutoSizeUtils.dp2px(getContext(), 30));
            } else {
                ImageView ivRank = baseViewHolder.getView(R.id.ivRank);
                ImageLoader.loadWithContext(getContext(), ivRank, R.drawable.icon_bronze, AutoSizeUtils.dp2px(getContext(), 30));
            }
        } else {
            baseViewHolder.setVisible(R.id.ivRank, false);
            baseViewHolder.setVisible(R.id.tvRank, true);
            baseViewHolder.setText(R.id.tvRank, String.valueOf(rank));
        }
        // Phone and cost are shown exactly as the entity returns them, with no formatting.
        baseViewHolder.setText(R.id.tvCustomer, rankEntity.getPhone());
        baseViewHolder.setText(R.id.tvCost, rankEntity.getActualCost());
        RankEntity.MhGoodsDTO mhGoodsDTO = rankEntity.getMhGoods();
        // Without goods the commodity views are cleared, since rows are recycled.
        if (mhGoodsDTO != null) {
            ImageView ivCommodity = baseViewHolder.getView(R.id.ivCommodity);
            ImageLoader.loadWithContext(getContext(), ivCommodity, mhGoodsDTO.getIcon(), AutoSizeUtils.dp2px(getContext(), 30));
            baseViewHolder.setText(R.id.tvCommodity, mhGoodsDTO.getName());
            // The cash price gets a "￥" prefix but, unlike other lists here, is not rounded.
            baseViewHolder.setText(R.id.tvValue, "￥" + mhGoodsDTO.getPriceCash());
        } else {
            baseViewHolder.setImageDrawable(R.id.ivCommodity, null);
            baseViewHolder.setText(R.id.tvCommodity, "");
            baseViewHolder.setText(R.id.tvValue, "");
        }
    }
}
