/*
 * Binds activity cards with a banner image, title and description. The showNotice value picks
 * which of two views shows the activity period.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MatchAdapter extends BaseQuickAdapter<MatchEntity, BaseViewHolder> {
    public MatchAdapter() {
        super(R.layout.item_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchEntity item) {
        ImageView ivThumb = helper.getView(com.xm.cxmkj.R.id.ivThumb);
        // The banner is requested at 343 by 140 dp, converted to pixels.
        ImageLoader.loadWithContext(getContext(), ivThumb, item.getBanner(), AutoSizeUtils.dp2px(getContext(), 343), AutoSizeUtils.dp2px(getContext(), 140));
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(com.xm.cxmkj.R.id.tvDescription, item.getArticDescribe());
        String showNotice = item.getShowNotice();
        // For "1" the expire text is hidden, the mask shown and the date range written into
        // tvDuration. For "2" it is the reverse, with the range in tvExpire. Any other value
        // leaves those views as the layout or a previous bind set them.
        if ("1".equals(showNotice)) {
            helper.setGone(R.id.tvExpire, true);
            helper.setVisible(R.id.layoutMask, true);
            helper.setText(R.id.tvDuration, "活动时间：" + item.getStartDate() + " - " + item.getEndDate());
        } else if ("2".equals(showNotice)) {
            helper.setVisible(R.id.tvExpire, true);
            helper.setGone(R.id.layoutMask, true);
            helper.setText(R.id.tvExpire, "活动时间：" + item.getStartDate() + " - " + item.getEndDate());
        }
    }
}
