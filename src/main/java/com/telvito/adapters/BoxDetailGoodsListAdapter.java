/*
 * Binds gift goods entries to rows built from item_box_detail_goods: the library inflates the
 * layout and creates a Holder, which looks up the views once, and convert then fills those cached
 * views for each entry. Both images go through ImageLoader.loadNoCache, and the price view gets a
 * cash price and an original price together.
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
import com.telvito.widget.MoneyView;
import com.telvito.widget.SelectorImageView;

public class BoxDetailGoodsListAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BoxDetailGoodsListAdapter.Holder> {

    public BoxDetailGoodsListAdapter() {
        super(R.layout.item_box_detail_goods);
    }

    @Override
    protected void convert(BoxDetailGoodsListAdapter.Holder holder, GiftEntity.GoodsVosBean listBean) {
        ImageLoader.loadNoCache(getContext(), holder.sivBoxImg, listBean.getIcon());
        ImageLoader.loadNoCache(getContext(), holder.ifvLevel, listBean.getPrizeRankIcon());
        holder.tvGoodsName.setText(listBean.getName());
        // MoneyView takes both values at once, so the cash price and the original price always
        // come from the same bean and are rendered together.
        holder.mvPrice.setText(listBean.getPriceCash(), listBean.getPriceOriginal());
    }


    /**
     * Each recycled row view owns one Holder, so the findViewById lookups run once per view
     * instead of on every bind.
     */
    class Holder extends BaseViewHolder {
        private final SelectorImageView sivBoxImg;
        private final TextView tvGoodsName;
        private final MoneyView mvPrice;
        private final ImageFilterView ifvLevel;

        public Holder(@NonNull View itemView) {
            super(itemView);
            sivBoxImg = itemView.findViewById(R.id.siv_box_img);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            mvPrice = itemView.findViewById(R.id.mv_price);
            ifvLevel = itemView.findViewById(R.id.ifv_level);
        }
    }
}
