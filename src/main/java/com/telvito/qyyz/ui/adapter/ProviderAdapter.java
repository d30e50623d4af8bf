/*
 * Shows a box's purchase options, one row per draw count, with a title and background chosen by
 * times and a price computed as times × unitPrice minus any discount. unitPrice is fixed for the
 * adapter's lifetime and shared by all rows. A non-empty payOfficial marks a promotion row: its
 * text is shown, the title and price views pulse, the discount badge is hidden, and when a
 * discount also exists the price is replaced by daydayOpenBoxPrice.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.ui.AnimateHelper;
import com.telvito.qyyz.utils.FormatUtil;

import java.math.BigDecimal;
import java.util.List;

public class ProviderAdapter extends BaseQuickAdapter<HomeBoxParamsEntity, BaseViewHolder> {

    /**
     * Decimal string for one draw; when empty, every row's price shows "-".
     */
    private final String unitPrice;

    public ProviderAdapter(int layoutResId, @Nullable List<HomeBoxParamsEntity> data, String unitPrice) {
        super(layoutResId, data);
        this.unitPrice = unitPrice;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeBoxParamsEntity paramsEntity) {
        // Stays -1 when times is none of 1, 2, 3, 5 or 10, and then neither title nor background
        // is set. A null times makes the string switch throw NullPointerException.
        int index = -1;
        if (TextUtils.isEmpty(paramsEntity.getDiscount())) {
            baseViewHolder.setVisible(R.id.layoutHot, false);
            baseViewHolder.setText(R.id.tvHot, "");
        } else {
            baseViewHolder.setVisible(R.id.layoutHot, true);
            baseViewHolder.setText(R.id.tvHot, "优惠" + paramsEntity.getDiscount() + "元");
        }
        // INVISIBLE keeps the label's space in the layout, so rows with and without a promotion
        // keep the same height.
        baseViewHolder.getView(R.id.tv_new_player_case).setVisibility(TextUtils.isEmpty(paramsEntity.getPayOfficial()) ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(paramsEntity.getPayOfficial())) {
            baseViewHolder.setText(R.id.tv_new_player_case, paramsEntity.getPayOfficial());
            AnimateHelper.doHeartBeat(baseViewHolder.getView(R.id.tvElement), 800);
            AnimateHelper.doHeartBeat(baseViewHolder.getView(R.id.lly_price), 800);
            // Runs after the discount branch, so a promotion hides the badge even when a discount
            // is set.
            baseViewHolder.setVisible(R.id.layoutHot, false);
        }
        switch (paramsEntity.getTimes()) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            case "5":
                index = 3;
                break;
            case "10":
                index = 4;
                break;
            default:
                break;
        }
        switch (index) {
            case 0:
                baseViewHolder.setText(R.id.tvElement, "一发入魂");
                baseViewHolder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_primary);
                break;
            case 1:
                baseViewHolder.setText(R.id.tvElement, "欧气二连");
                baseViewHolder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_thirdary);
                break;
            case 2:
                baseViewHolder.setText(R.id.tvElement, "畅快三连");
                baseViewHolder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_secondary);
                break;
            case 3:
                baseViewHolder.setText(R.id.tvElement, "霸气五连");
                baseViewHolder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_fourth);
                break;
            case 4:
                baseViewHolder.setText(R.id.tvElement, "绝世十连");
                baseViewHolder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_fifth);
                break;
        }
        if (TextUtils.isEmpty(unitPrice)) {
            baseViewHolder.setText(com.xm.cxmkj.R.id.tvPrice, "-");
        } else {
            try {
                if (TextUtils.isEmpty(paramsEntity.getDiscount())) {
                    // No discount: times "5" with unitPrice "9.9" gives 49.5, rounded to 2 places;
                    // tvOriginal is gone and cleared.
                    baseViewHolder.setText(com.xm.cxmkj.R.id.tvPrice, FormatUtil.getStringByRound(new BigDecimal(paramsEntity.getTimes()).multiply(new BigDecimal(unitPrice)).toString(), 2));
                    baseViewHolder.setGone(R.id.tvOriginal, true);
                    baseViewHolder.setText(R.id.tvOriginal, "");
                } else {
                    // With discount "5" the same row shows 49.5 − 5 = 44.5 as the price, and
                    // tvOriginal is made visible.
                    baseViewHolder.setText(com.xm.cxmkj.R.id.tvPrice, FormatUtil.getStringByRound(new BigDecimal(paramsEntity.getTimes()).multiply(new BigDecimal(unitPrice)).subtract(new BigDecimal(paramsEntity.getDiscount())).toString(), 2));
                    baseViewHolder.setVisible(R.id.tvOriginal, true);
                    if (TextUtils.isEmpty(paramsEntity.getPayOfficial())) {
                        // Without a promotion, the undiscounted total, 49.5 in the example, is
                        // shown crossed out.
                        baseViewHolder.setText(R.id.tvOriginal, FormatUtil.getCrossText("￥" + FormatUtil.getStringByRound(new BigDecimal(paramsEntity.getTimes()).multiply(new BigDecimal(unitPrice)).toString(), 2)));
                    } else {
                        // Promotion row: the computed price is overwritten, and the discounted
                        // total, 44.5 in the example, moves to tvOriginal without the cross style.
                        baseViewHolder.setText(com.xm.cxmkj.R.id.tvPrice, FormatUtil.getStringByRound(paramsEntity.getDaydayOpenBoxPrice(), 2));
                        baseViewHolder.setText(R.id.tvOriginal, "￥" + FormatUtil.getStringByRound(new BigDecimal(paramsEntity.getTimes()).multiply(new BigDecimal(unitPrice)).subtract(new BigDecimal(paramsEntity.getDiscount())).toString(), 2));
                    }
                }
            } catch (NumberFormatException e) {
                // BigDecimal throws NumberFormatException for non-numeric times, unitPrice or
                // discount; the row then keeps whatever price texts were set before the failure.
                e.printStackTrace();
            }
        }
    }
}
