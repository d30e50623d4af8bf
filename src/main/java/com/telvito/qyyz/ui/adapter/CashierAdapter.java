/*
 * Lists payment methods with a single-choice toggle, and shows the same postage line on every row.
 * The chosen row is kept as an adapter position in targetIndex. setNewInstance sets it from the
 * first entry flagged as default. setTargetIndex moves it and redraws only the old and new rows.
 * convert marks the row whose position equals it. setPostage only stores the text, so rows show it
 * the next time they are bound.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CashierAdapter extends BaseQuickAdapter<PaymentEntity, BaseViewHolder> {
    //目标索引
    private int targetIndex = -1;
    //邮费字符串数据
    private String postage;

    public CashierAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaymentEntity entity) {
        ImageView image = baseViewHolder.getView(R.id.ivCashier);
        ImageLoader.loadWithContext(getContext(), image, entity.getCssClass(), AutoSizeUtils.dp2px(getContext(), 22));

        baseViewHolder.setText(R.id.tvCashier, entity.getDictLabelValue());
        // The selection is matched by list position, not by entity, and -1 matches no row.
        baseViewHolder.getView(R.id.ivToggle).setSelected(getItemPosition(entity) == targetIndex);

        if (TextUtils.isEmpty(postage)) {
            baseViewHolder.setText(R.id.tvPostage, "");
        } else {
            baseViewHolder.setText(R.id.tvPostage, "运费" + postage + "元");
        }
    }

    @Override
    public void setNewInstance(List<PaymentEntity> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                PaymentEntity entity = list.get(i);
                // The flag is compared without regard to case, so "y" counts too. The break keeps
                // the first default entry and ignores any later ones.
                if (entity.getIsDefault().equalsIgnoreCase("Y")) {
                    targetIndex = i;
                    break;
                }
            }
        } else {
            targetIndex = -1;
        }
        super.setNewInstance(list);
    }

    public void setTargetIndex(int targetIndex) {
        // Returning early avoids redrawing the same row twice for no change.
        if (this.targetIndex == targetIndex) {
            return;
        }
        int lastIndex = this.targetIndex;
        this.targetIndex = targetIndex;
        // Both rows are rebound so the old toggle clears and the new one is set. For example,
        // moving from 0 to 2 redraws rows 0 and 2.
        notifyItemChanged(lastIndex);
        notifyItemChanged(this.targetIndex);
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public int getTargetIndex() {
        return targetIndex;
    }
}
