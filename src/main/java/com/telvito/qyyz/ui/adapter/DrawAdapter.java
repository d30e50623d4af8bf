/*
 * Shows draw cards of two types, each with a claim button registered for child clicks. Type "1"
 * uses a box card background and shows the box icon, unit and box price. Type "2" uses another
 * background, hides the icon and unit, and clears the price. The counter line shows remaining
 * validity from endDate when the card is claimable, or from userEndDate otherwise. An empty date
 * shows a fixed expired label.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DrawAdapter extends BaseQuickAdapter<DrawEntity, BaseViewHolder> {

    public DrawAdapter(int layoutResId, List<DrawEntity> data) {
        super(layoutResId, data);
        // Registering ivObtain lets the adapter's child-click listener receive taps on the claim
        // button.
        addChildClickViewIds(R.id.ivObtain);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DrawEntity drawEntity) {

        String type = drawEntity.getType();
        if ("1".equals(type)) {
            baseViewHolder.setBackgroundResource(R.id.ivCard, R.drawable.bg_anew_draw_card);
            // Setting ivBox and tvUnit visible undoes a setGone from type "2" when a recycled row
            // changes type.
            baseViewHolder.setVisible(R.id.ivBox, true);
            baseViewHolder.setVisible(R.id.tvUnit, true);
            ImageView ivBox = baseViewHolder.getView(R.id.ivBox);
            // The 30 dp icon size is turned into pixels for the current screen before loading.
            ImageLoader.loadWithContext(getContext(), ivBox, drawEntity.getBoxIcon(), AutoSizeUtils.dp2px(getContext(), 30));
            baseViewHolder.setText(R.id.tvCard, drawEntity.getName());
            baseViewHolder.setText(com.xm.cxmkj.R.id.tvPrice, drawEntity.getBoxPrice());
        } else if ("2".equals(type)) {
            baseViewHolder.setBackgroundResource(R.id.ivCard, R.drawable.bg_wnk);
            // setGone takes these views out of the layout, so the card text and price can use the
            // freed space.
            baseViewHolder.setGone(R.id.ivBox, true);
            baseViewHolder.setGone(R.id.tvUnit, true);
            baseViewHolder.setText(R.id.tvCard, drawEntity.getName());
            baseViewHolder.setText(com.xm.cxmkj.R.id.tvPrice, "");
        }

        baseViewHolder.getView(R.id.ivObtain).setSelected(drawEntity.isCanGet());
        if (drawEntity.isCanGet()) {
            String endTime = drawEntity.getEndDate();
            if (TextUtils.isEmpty(endTime)) {
                baseViewHolder.setText(R.id.tvCounter, "已失效");
            } else {
                // Unlike DiscountAdapter, a claimable row here shows a time span from endDate
                // rather than a deadline.
                baseViewHolder.setText(R.id.tvCounter, "有效期：" + FormatUtil.getTimeSpan(endTime));
            }
        } else {
            //剩余时间或过期
            String userEndDate = drawEntity.getUserEndDate();
            if (TextUtils.isEmpty(userEndDate)) {
                baseViewHolder.setText(R.id.tvCounter, "已失效");

            } else {
                baseViewHolder.setText(R.id.tvCounter, "有效期：" + FormatUtil.getTimeSpan(userEndDate));
            }
        }
    }
}
