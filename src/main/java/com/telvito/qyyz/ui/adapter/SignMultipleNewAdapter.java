/*
 * Uses the same three view types as SignMultipleAdapter, with new week and month layouts and the
 * same footer. Day cells express their state through view selected and activated flags instead of
 * explicit colors, and icons load without size hints.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.SignEntity;
import com.telvito.qyyz.utils.ImageLoader;

public class SignMultipleNewAdapter extends BaseMultiItemQuickAdapter<SignMultipleEntity, BaseViewHolder> {
    public SignMultipleNewAdapter() {
        super();
        addItemType(0, R.layout.item_sign_week_new);
        addItemType(1, R.layout.item_sign_month_new);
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
                // The flags are set to true or false on every bind, so recycled cells are reset.
                // The icon is selected for today, and the award name is selected when status is 1
                // and activated for today.
                helper.getView(R.id.iv_award_icon).setSelected(signEntity.getIsToday());
                helper.getView(R.id.tv_award_name).setSelected(signType == 1);
                helper.getView(R.id.tv_award_name).setActivated(signEntity.getIsToday());
                helper.setText(R.id.tv_label, signEntity.getSignTypeName());
                helper.setText(R.id.tv_award_name, signEntity.getAwardName());
                ImageLoader.loadWithContext(getContext(), helper.getView(R.id.iv_award_icon), signEntity.getIcon());
                break;
            case 2:
                ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivGift), signEntity.getIcon());
                break;
        }
    }
}
