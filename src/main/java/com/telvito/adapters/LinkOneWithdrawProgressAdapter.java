/*
 * Renders a cashback schedule with one row per entry: a day label, a status image and an amount.
 * The cashback status string sets the amount text's enabled and selected flags. Drawables or color
 * state lists on that view can then style the row from those flags without extra code here.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;

public class LinkOneWithdrawProgressAdapter extends BaseQuickAdapter<FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean, LinkOneWithdrawProgressAdapter.Holder> {

    public LinkOneWithdrawProgressAdapter() {
        super(R.layout.item_withdraw_progress);
    }

    @Override
    protected void convert(Holder holder, FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean listBean) {
        holder.tvDay.setText(listBean.getDaysStr());
        // The status image comes as a URL from the bean, so how each status looks is decided by
        // the server data.
        ImageLoader.loadByIv(getContext(), holder.ivIcon, listBean.getCashBackStatusImage());
        holder.tvMoney.setText(listBean.getCashBackMoney());
        // Status "1" turns on both flags. "2" or "4" turn both off. Any other value, null
        // included, leaves the view enabled but not selected. Calling equals on the literal means
        // a null status does not throw.
        if ("1".equals(listBean.getCashBackStatus())) {
            // Each branch sets both flags because row views are recycled; a flag left unset would
            // keep the value from the entry shown there before.
            holder.tvMoney.setEnabled(true);
            holder.tvMoney.setSelected(true);
        } else if ("2".equals(listBean.getCashBackStatus()) || "4".equals(listBean.getCashBackStatus())) {
            holder.tvMoney.setSelected(false);
            holder.tvMoney.setEnabled(false);
        } else {
            holder.tvMoney.setEnabled(true);
            holder.tvMoney.setSelected(false);
        }
    }

    class Holder extends BaseViewHolder {

        private final TextView tvDay;
        private final ImageView ivIcon;
        private final TextView tvMoney;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
