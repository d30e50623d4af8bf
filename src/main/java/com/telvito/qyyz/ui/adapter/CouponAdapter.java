/*
 * Renders coupon cards whose look depends on a couponType fixed for the whole list at
 * construction. Type 1 leaves the card enabled and selected, while types 0 and 2 disable it, and
 * type 2 also strikes through the expiry text. isOnClick decides whether the state label is
 * visible, and a change made through setOnClick shows on the next bind. Amount coupons show their
 * value with trailing zeros removed.
 */
package com.telvito.qyyz.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CouponEntity;

import java.math.BigDecimal;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    private final int couponType;
    private boolean isOnClick = true;

    public CouponAdapter(int couponType,boolean isOnClick) {
        super(R.layout.item_coupon);
        this.couponType = couponType;
        this.isOnClick = isOnClick;
    }

    public boolean isOnClick() {
        return isOnClick;
    }

    public void setOnClick(boolean onClick) {
        isOnClick = onClick;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponEntity couponEntity) {
        // Every row in the list gets the same enabled and selected state, because couponType does
        // not vary per item.
        baseViewHolder.setEnabled(R.id.item_card_view, couponType == 1);
        baseViewHolder.getView(R.id.item_card_view).setSelected(couponType == 1);
        baseViewHolder.setText(R.id.tvType, couponEntity.getCouponName());
        baseViewHolder.setText(R.id.boxName, couponEntity.getCouponRule());
        baseViewHolder.setText(R.id.tvExpire, "有效期至 " + couponEntity.getEndDate());
        if (couponType == 1) {
            baseViewHolder.setText(R.id.tvState, "立即使用");
        } else if (couponType == 0) {
            baseViewHolder.setText(R.id.tvState, "已使用");
        } else if (couponType == 2) {
            baseViewHolder.setText(R.id.tvState, "已过期");
        }
        // Only expired coupons get the strike-through flag, and invalidate makes the view redraw
        // with the changed paint.
        if (couponType == 2) {
            TextView tvExpire = baseViewHolder.getView(R.id.tvExpire);
            tvExpire.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvExpire.invalidate();
        }


        // When isOnClick is false, setVisible hides the state label but keeps its space in the
        // layout.
        baseViewHolder.setVisible(R.id.tvState, isOnClick);

        String discountType = couponEntity.getDiscountType();
        if ("1".equals(discountType)) {
            //金额抵用券

            String discountValue = couponEntity.getDiscountVal();
            // An empty value becomes "0" so the BigDecimal constructor gets a number.
            if (TextUtils.isEmpty(discountValue)) {
                discountValue = "0";
            }
           // For example, "10.50" becomes "10.5" and "100.00" becomes "100". toPlainString avoids
           // exponent output such as 1E+2 that stripping zeros can produce.
           String discountVal= new BigDecimal(discountValue).stripTrailingZeros().toPlainString();

            TextView tvLimit = baseViewHolder.getView(R.id.tvLimit);
            // The text size comes from each entity and is read in sp units.
            tvLimit.setTextSize(TypedValue.COMPLEX_UNIT_SP, couponEntity.getTextSize());
            tvLimit.setText(discountVal);
        } else {
            // Non-amount coupons clear the value so a recycled view does not keep an earlier
            // amount.
            baseViewHolder.setText(R.id.tvLimit, "");
        }
    }
}
