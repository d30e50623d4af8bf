/*
 * Fills one fixed layout per GiftEntity.GoodsVosBean prize and does no click handling of its own.
 */
package com.telvito.qyyz.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;

/**
 * Goods row of the new-player gift popup: image, rank icon, name and price of each prize.
 */
public class DialogNewPlayerGiftGoodsAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder> {

    public DialogNewPlayerGiftGoodsAdapter() {
        super(R.layout.item_dialog_new_player_gift_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftEntity.GoodsVosBean item) {
        // Both images load with the adapter's context. Unlike the prize strip, the cell size here
        // is left to the layout.
        ImageLoader.loadWithContext(getContext(), holder.getView(R.id.iv_goods_icon), item.getIcon());
        ImageLoader.loadWithContext(getContext(), holder.getView(R.id.iv_goods_rank), item.getPrizeRankIcon());
        holder.setText(R.id.tv_goods_name, item.getName());
        // The price goes through the text_rmb format string, with priceCash as its argument, so it
        // matches the other prize lists.
        holder.setText(R.id.tv_goods_price, getContext().getString(R.string.text_rmb, item.getPriceCash()));
    }
}
