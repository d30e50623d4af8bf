/*
 * Binds sign-in calendar entries of three view types. Types 0 and 1 are day cells for week and
 * month layouts and share one binding path; type 2 is a footer showing a gift image. Day cells are
 * colored by sign status and labelled with the status name and award. They also get an icon sized
 * per layout and an optional tag image. Every branch reads the body entity, so it must be non-null
 * for all types.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.SignEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignMultipleAdapter extends BaseMultiItemQuickAdapter<SignMultipleEntity, BaseViewHolder> {
    public SignMultipleAdapter() {
        // Each type number maps to its layout, so SignMultipleEntity.getItemType must return one
        // of these three values.
        super();
        addItemType(0, R.layout.item_sign_week);
        addItemType(1, R.layout.item_sign_month);
        addItemType(2, R.layout.item_sign_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignMultipleEntity item) {
        int itemType = item.getItemType();
        SignEntity signEntity = item.getBody();
        switch (itemType) {
            case 0:
            case 1:
                //          签到状态 0未签到·1已经签到·2补签
                int signType = signEntity.getSignType();
                // Every branch sets the background and both text colors, so a recycled cell never
                // keeps colors from another status. Status 1 uses color_ff840f behind color_ffffff
                // text, and status 2 swaps those two. Status 0, or any unknown value, uses
                // color_89480a behind color_ffffff text.
                switch (signType) {
                    case 1:
                        helper.setBackgroundColor(R.id.ivShape, ContextCompat.getColor(getContext(), R.color.color_ff840f));
                        helper.setTextColor(R.id.tvLabel, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                        helper.setTextColor(com.xm.cxmkj.R.id.tvDescription, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                        break;
                    case 2:
                        helper.setBackgroundColor(R.id.ivShape, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                        helper.setTextColor(R.id.tvLabel, ContextCompat.getColor(getContext(), R.color.color_ff840f));
                        helper.setTextColor(com.xm.cxmkj.R.id.tvDescription, ContextCompat.getColor(getContext(), R.color.color_ff840f));
                        break;
                    //未签到
                    case 0:
                    default:
                        helper.setBackgroundColor(R.id.ivShape, ContextCompat.getColor(getContext(), R.color.color_89480a));
                        helper.setTextColor(R.id.tvLabel, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                        helper.setTextColor(com.xm.cxmkj.R.id.tvDescription, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                        break;
                }
                helper.setText(R.id.tvLabel, signEntity.getSignTypeName());
                helper.setText(com.xm.cxmkj.R.id.tvDescription, signEntity.getAwardName());
                // Week cells load the icon at 84x55dp; month cells load it at 20x22dp.
                if (itemType == 0) {
                    ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivLabel), signEntity.getIcon(), AutoSizeUtils.dp2px(getContext(), 84), AutoSizeUtils.dp2px(getContext(), 55));
                } else {
                    ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivLabel), signEntity.getIcon(), AutoSizeUtils.dp2px(getContext(), 20), AutoSizeUtils.dp2px(getContext(), 22));
                }
                String showAwardIcon = signEntity.getShowAwardIcon();
                // The tag view is hidden when no award icon is given and made visible otherwise.
                // Setting both cases matters because a recycled cell may arrive with the tag
                // hidden.
                if (TextUtils.isEmpty(showAwardIcon)) {
                    helper.setGone(R.id.ivTag, true);
                } else {
                    helper.setVisible(R.id.ivTag, true);
                    ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivTag), showAwardIcon);
                }
                break;
            case 2:
                // The footer reuses the body's icon field for its gift image.
                ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivGift), signEntity.getIcon());
                break;
        }
    }
}
