/*
 * Binds each red envelope activity to a row whose button shows whether it can still be opened.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;

import java.util.List;

/**
 * Red envelope activities of the daily activity popup. An entry with a negative state can still
 * be opened: its button (tv_red_envelope_info) reads "去开启" and the caller handles its click;
 * other entries show as opened.
 */
public class RedEnvelopeAdapter extends BaseQuickAdapter<DailyActivityAwardEntity.ActivityListDTO, BaseViewHolder> {

    /**
     * The caller supplies the layout and the starting list. The layout must hold
     * tv_red_envelope_info.
     */
    public RedEnvelopeAdapter(int layoutResId, List<DailyActivityAwardEntity.ActivityListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyActivityAwardEntity.ActivityListDTO item) {
        // Only a negative state can be opened: -1 gives "去开启", while 0 or any positive state gives
        // "已开启".
        boolean canOpen = item.getState() < 0;
        TextView tvInfo = holder.getView(R.id.tv_red_envelope_info);
        tvInfo.setText(canOpen ? "去开启" : "已开启");
        // The selected state styles an opened envelope's button as done.
        tvInfo.setSelected(!canOpen);
    }
}
