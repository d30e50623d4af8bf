/*
 * Shows each seckill box as an icon loaded at 56 by 45 dp with its price split across two text
 * views.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PointAdapter extends BaseQuickAdapter<PointEntity, BaseViewHolder> {
    public PointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PointEntity pointEntity) {
        ImageView imageView = baseViewHolder.getView(R.id.ivRush);
        ImageLoader.loadWithContext(getContext(), imageView, pointEntity.getBoxIcon(), AutoSizeUtils.dp2px(getContext(), 56), AutoSizeUtils.dp2px(getContext(), 45));
        // The price is rounded to 2 places once for each view, then getPositiveHalf fills
        // tvPositive and getNegativeHalf fills tvNegative. An empty or null price leaves both
        // views as they were, which on a recycled row is the previous item's price.
        String price = pointEntity.getSeckillPrice();
        if (!TextUtils.isEmpty(price)) {
            baseViewHolder.setText(R.id.tvPositive, FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(price, 2)));
            baseViewHolder.setText(R.id.tvNegative, FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(price, 2)));
        }

    }
}
