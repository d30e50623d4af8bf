/*
 * Binds each prize level to a cell with its rank icon and its percent.
 */
package com.telvito.qyyz.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;

/**
 * Prize levels of the box on the home screen, one column each: the level icon and its chance.
 */
public class StarAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public StarAdapter() {
        super(R.layout.item_star);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftEntity item) {
        // The percent is neither parsed nor rounded; whatever getPercent returns is printed before
        // the % sign.
        ImageLoader.loadWithContext(getContext(), holder.getView(R.id.iv_star), item.getPrizeRankIcon());
        // A percent of "12.5" shows as "12.5%".
        holder.setText(R.id.tv_star_percent, String.format("%s%%", item.getPercent()));
    }
}
