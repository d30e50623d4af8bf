/*
 * Shows the selectable values of one attribute key and highlights the value whose id equals the
 * key's target id. The selection lives on the shared key object, not in this adapter: setParamId
 * writes the tapped value's id into it and redraws every row. ParamsAdapter creates one of these
 * per key row and later rebinds it with setBody.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;

import java.util.List;

public class NestedAdapter extends BaseQuickAdapter<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO, BaseViewHolder> {
    /**
     * The attribute key whose target id marks the selected value; replaced through setBody when a
     * recycled row shows another key.
     */
    private CommodityEntity.GoodsAttrKeyVosDTO body;
    public NestedAdapter(int layoutResId, @Nullable List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> data, CommodityEntity.GoodsAttrKeyVosDTO body) {
        super(layoutResId, data);
        this.body = body;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO goodsAttrValVosDTO) {
        baseViewHolder.setText(R.id.tvParam,goodsAttrValVosDTO.getAttrValue());
        TextView tvParam = baseViewHolder.getView(R.id.tvParam);
        // Each bound row compares its own id with the current target id, so rows bound after a
        // selection change pick up the new state.
        tvParam.setSelected(goodsAttrValVosDTO.getId() ==  body.getTargetId());
    }

    public void setBody(CommodityEntity.GoodsAttrKeyVosDTO body) {
        this.body = body;
    }

    public void setParamId(int position) {
        // The new id is written into the key itself, and the full redraw clears the highlight from
        // the value that was selected before; position must be a valid index for getItem.
        body.setTargetId(getItem(position).getId());
        notifyDataSetChanged();
    }
}
