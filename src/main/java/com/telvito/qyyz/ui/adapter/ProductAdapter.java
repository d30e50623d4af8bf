/*
 * Binds each gift product row: a thumbnail loaded at 120dp and a rank label at 25dp, both with a
 * placeholder drawable, then the name, a crossed-out market price and the cash price. Both prices
 * are rounded to 2 places through FormatUtil.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.xm.cxmkj.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Uses two R classes: the thumbnail id comes from com.xm.cxmkj.R, all other resources from
 * com.telvito.qyyz.R.
 */
public class ProductAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder> {
    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GiftEntity.GoodsVosBean goodsVosBean) {
        ImageView thumb = baseViewHolder.getView(R.id.ivThumb);
        // The fallback drawable comes from com.telvito.qyyz.R even though the thumbnail view id
        // does not.
        ImageLoader.loadWithContextByDefault(getContext(), thumb, goodsVosBean.getIcon(), AutoSizeUtils.dp2px(getContext(), 120), com.telvito.qyyz.R.drawable.zhanweifu_5);
        ImageView label = baseViewHolder.getView(com.telvito.qyyz.R.id.ivLabel);
        ImageLoader.loadWithContextByDefault(getContext(), label, goodsVosBean.getPrizeRankIcon(), AutoSizeUtils.dp2px(getContext(), 25), com.telvito.qyyz.R.drawable.zhanweifu_5);
        baseViewHolder.setText(com.telvito.qyyz.R.id.tvProduct, goodsVosBean.getName());
        String priceOriginal = goodsVosBean.getPriceOriginal();
        // The tip is cleared on purpose when no market price exists, so a recycled row never keeps
        // another product's price.
        if (TextUtils.isEmpty(priceOriginal)) {
            baseViewHolder.setText(com.telvito.qyyz.R.id.tvTip, "");
        } else {
            // The rounded price gets the 市场价： prefix before getCrossText, so the prefix is styled
            // together with the number.
            baseViewHolder.setText(com.telvito.qyyz.R.id.tvTip, FormatUtil.getCrossText("市场价：" + FormatUtil.getStringByRound(priceOriginal, 2)));
        }
        String priceCash = goodsVosBean.getPriceCash();
        if (TextUtils.isEmpty(priceCash)) {
            // A missing cash price shows "-" rather than an empty amount.
            baseViewHolder.setText(com.telvito.qyyz.R.id.tvAmount, "-");
        } else {
            baseViewHolder.setText(com.telvito.qyyz.R.id.tvAmount, FormatUtil.getStringByRound(priceCash, 2));
        }
    }

}
