/*
 * Binds flash-sale rows from RushEntity items. Each row gets a box image, a per-user purchase
 * limit, the name, a combined sale and original price line, and a stock bar whose width reflects
 * remaining stock. The bar animates only the first time an item is bound. The entity's animated
 * flag is the shared state that stops later rebinds from replaying that animation.
 */
package com.telvito.qyyz.ui.adapter;

import android.animation.ObjectAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.WrapperView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RushAdapter extends BaseQuickAdapter<RushEntity, BaseViewHolder> {
    public RushAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RushEntity item) {
        ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivCommodity), item.getBoxIcon(), AutoSizeUtils.dp2px(getContext(), 102), AutoSizeUtils.dp2px(getContext(), 82));
        // Shows "limit N items per person", using the entity's per-user count.
        helper.setText(R.id.tvLimit, "每人限购" + item.getUserLimitCount() + "件");
        helper.setText(R.id.tvName, item.getBoxName());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Only the currency sign gets the 0.6 size, because the span covers just that one
        // character. With an exclusive end, the sale price appended next stays outside the span.
        spannableStringBuilder.append("￥");
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.6f), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String seckillPrice = item.getSeckillPrice();
        if (!TextUtils.isEmpty(seckillPrice)) {
            spannableStringBuilder.append(seckillPrice);
        }

        // The space separates the sale price from the original price. mPricePoint marks where the
        // original price starts, so the next three spans cover exactly that part. For sale "9.9"
        // and original "19.9" the text is "￥9.9 ￥19.9", mPricePoint is 5, and the spans run from 5
        // to 10.
        spannableStringBuilder.append(" ");
        int mPricePoint = spannableStringBuilder.length();
        spannableStringBuilder.append("￥");
        String boxPrice = item.getBoxPrice();
        if (!TextUtils.isEmpty(boxPrice)) {
            spannableStringBuilder.append(boxPrice);
        }
        // The original price is shrunk to half size, struck through and drawn in color_999999.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.5f), mPricePoint, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new StrikethroughSpan(), mPricePoint, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getContext(), R.color.color_999999)),
                mPricePoint, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvCash, spannableStringBuilder);

        // seekView is the stock bar, and each status branch below sets its width as well as the
        // row's texts.
        View view = helper.getView(R.id.seekView);
        String salesStatus = item.getSalesStatus();
        // Status "0" hides the purchase icon, shows "sold out" text and collapses the bar to zero
        // width.
        if ("0".equals(salesStatus)) {
            helper.setGone(R.id.ivPurchase, true);
            helper.setText(R.id.tvAllowance, "被抢光啦");
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = 0;
            view.setLayoutParams(params);
        } else if ("1".equals(salesStatus)) {
            int currentCount = item.getCurrentCount();
            if (currentCount <= 0) {
                helper.setGone(R.id.ivPurchase, true);
                helper.setText(R.id.tvAllowance, "被抢光啦");
            } else {
                helper.setVisible(R.id.ivPurchase, true);
                helper.setText(R.id.tvAllowance, "仅剩" + currentCount + "件");
            }
            int count = item.getCount();
            // The bar fraction is remaining stock over total stock, scaled to a 100dp track. The
            // guard skips a zero total, which would divide by zero, and ratios above 1. For 3
            // remaining of 12 the bar is 25dp wide.
            if (count > 0 && count >= currentCount) {
                float per = currentCount * 1.0f / count;
                Float valueOf = Float.valueOf(AutoSizeUtils.dp2px(getContext(), 100) * per);
                // The first bind animates the width from 0 to the target over 300 ms. The item is
                // marked before that, so when it scrolls back into view the width is set directly
                // instead.
                if (!item.isAnimated()) {
                    item.setAnimated(true);
                    WrapperView wrapperView = new WrapperView(view);
                    // ObjectAnimator resolves the "width" property to a setWidth(int) method on
                    // WrapperView, which it calls on each frame.
                    ObjectAnimator anim = ObjectAnimator.ofInt(wrapperView, "width", 0, valueOf.intValue());
                    anim.setDuration(300L);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.start();
                } else {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = valueOf.intValue();
                    view.setLayoutParams(layoutParams);
                }
            }
        } else if ("2".equals(salesStatus)) {
            helper.setGone(R.id.ivPurchase, true);
            helper.setText(R.id.tvAllowance, "限量" + item.getCount() + "件");
            ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
            layoutParams1.width = AutoSizeUtils.dp2px(getContext(), 100);
            view.setLayoutParams(layoutParams1);
        }
    }
}
