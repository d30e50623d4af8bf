/*
 * Binds each GiftEntity.GoodsVosBean into a fixed-width cell that holds two images, a name and a
 * price.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;

/**
 * Prize strip of the box-opening slot: each cell is a quarter of the screen wide, so four prizes
 * are visible while the strip scrolls, and shows the prize image, its rank icon, name and price.
 */
public class AutoPollRecyclerViewAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder> {

    public AutoPollRecyclerViewAdapter() {
        super(R.layout.item_auto_poll);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftEntity.GoodsVosBean item) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // This is the integer quarter of the screen width in pixels. A width of 1080 gives 270,
        // and 1082 also gives 270 because the remainder is dropped.
        int cellWidth = getContext().getResources().getDisplayMetrics().widthPixels / 4;
        // The params are reset only when the width differs, so rebinding a cell that is already
        // sized requests no new layout. A cell with no params yet keeps its inflated width.
        if (lp != null && lp.width != cellWidth) {
            lp.width = cellWidth;
            holder.itemView.setLayoutParams(lp);
        }
        ImageLoader.loadWithContext(getContext(), holder.getView(R.id.ivGoods), item.getIcon());
        ImageLoader.loadWithContext(getContext(), holder.getView(R.id.ivRank), item.getPrizeRankIcon());
        holder.setText(R.id.tvGoodsName, item.getName());
        // The price goes through the text_rmb format string, with priceCash as its argument.
        holder.setText(R.id.tvGoodsPrice, getContext().getString(R.string.text_rmb, item.getPriceCash()));
    }
}
