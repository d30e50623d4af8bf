/*
 * Binds each tracking step to a timeline row, styled by the step's place in the list.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.KdStateEntity;

/**
 * Tracking history of a parcel, newest first as delivered: where the parcel was and when. The
 * first row is marked (selected) as the current state; the line above the first dot and below
 * the last one are hidden.
 */
public class LogisticsAdapter extends BaseQuickAdapter<KdStateEntity.TracesBean, BaseViewHolder> {

    public LogisticsAdapter() {
        super(R.layout.item_logistics);
    }

    @Override
    protected void convert(BaseViewHolder holder, KdStateEntity.TracesBean item) {
        // getItemPosition looks the item up in the data, so the row's styling follows the item's
        // place in the list, not the holder's.
        int position = getItemPosition(item);
        holder.setText(R.id.tv_logistics_station, item.getAcceptStation());
        holder.setText(R.id.tv_logistics_time, item.getAcceptTime());
        holder.getView(R.id.iv_logistics_dot).setSelected(position == 0);
        holder.getView(R.id.tv_logistics_station).setSelected(position == 0);
        holder.setVisible(R.id.v_logistics_line_top, position != 0);
        // The last row hides its bottom line. A one-row list hides both lines and also marks that
        // row as current.
        holder.setVisible(R.id.v_logistics_line_bottom, position != getData().size() - 1);
    }
}
