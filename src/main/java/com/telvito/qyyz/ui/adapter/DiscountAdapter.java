/*
 * Shows claimable discount coupons, each with a claim button registered for child clicks. A row
 * shows the amount for amount coupons, the name, and an expiry line chosen by isCanGet. Claimable
 * rows show a deadline built from endDate, and other rows show the remaining validity from
 * userEndDate. An empty date in either case shows a fixed expired label.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.utils.FormatUtil;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountEntity, BaseViewHolder> {

    public DiscountAdapter(int layoutResId, List<DiscountEntity> data) {
        super(layoutResId, data);
        // Registering ivObtain lets the adapter's child-click listener receive taps on the claim
        // button.
        addChildClickViewIds(R.id.ivObtain);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DiscountEntity discountEntity) {


        String discountType = discountEntity.getDiscountType();
        // Only amount coupons (type "1") show a value in tvDiscount; other types clear it.
        if ("1".equals(discountType)) {
            //金额抵用券
            String discountValue = discountEntity.getDiscountVal();
            if (TextUtils.isEmpty(discountValue)) {
                // A missing amount is shown as "0" rather than left blank.
                baseViewHolder.setText(R.id.tvDiscount, "0");
            } else {
                baseViewHolder.setText(R.id.tvDiscount, discountValue);
            }
        } else {
            baseViewHolder.setText(R.id.tvDiscount, "");
        }

        baseViewHolder.setText(com.xm.cxmkj.R.id.tvDescription, discountEntity.getName());
        baseViewHolder.getView(R.id.ivObtain).setSelected(discountEntity.isCanGet());

        if (discountEntity.isCanGet()) {
           String endTime = discountEntity.getEndDate();
           if(TextUtils.isEmpty(endTime)){
               baseViewHolder.setText(R.id.tvExpire, "已失效");
           }else {
               // The end date is formatted by FormatUtil.getDecoratedTime and followed by a fixed
               // suffix, giving a claim-before deadline.
               baseViewHolder.setText(R.id.tvExpire, FormatUtil.getDecoratedTime(endTime) + "前领取");
           }

        } else {
            //剩余时间或过期
            String userEndDate = discountEntity.getUserEndDate();
            if(TextUtils.isEmpty(userEndDate)){
                baseViewHolder.setText(R.id.tvExpire, "已失效");
            }else {
                // The remaining validity comes from FormatUtil.getTimeSpan applied to the user's
                // own end date.
                baseViewHolder.setText(R.id.tvExpire, "有效期："+FormatUtil.getTimeSpan(userEndDate));
            }
        }
    }
}
