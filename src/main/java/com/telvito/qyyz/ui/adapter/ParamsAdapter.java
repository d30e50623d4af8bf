/*
 * Lists the attribute keys of a commodity, each row with a header and a nested RecyclerView of
 * that key's values wrapped in rows by a flexbox layout. Nested adapters are kept on recycled rows
 * and rebound to the new key and values instead of being recreated. Taps on any nested value come
 * back to this adapter's onItemClick, which stores the choice on the key through
 * NestedAdapter.setParamId and then tells OnParamClickListener.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

public class ParamsAdapter extends BaseQuickAdapter<CommodityEntity.GoodsAttrKeyVosDTO, BaseViewHolder> implements OnItemClickListener {

    /**
     * Optional; when null, selections are still stored but nobody is told.
     */
    private OnParamClickListener onParamClickListener;

    public ParamsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityEntity.GoodsAttrKeyVosDTO goodsAttrKeyVosDTO) {
        baseViewHolder.setText(R.id.tvHeader, goodsAttrKeyVosDTO.getAttrName());
        RecyclerView rvNested = baseViewHolder.getView(R.id.rvNested);
        RecyclerView.LayoutManager layoutManager = rvNested.getLayoutManager();
        // A recycled row already has its flexbox manager, so one is created only the first time a
        // row view is bound.
        if (null == layoutManager) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvNested.setLayoutManager(flexboxLayoutManager);
        }
        List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> datas = goodsAttrKeyVosDTO.getGoodsAttrValVos();
        RecyclerView.Adapter adapter = rvNested.getAdapter();
        if (adapter == null) {
            adapter = new NestedAdapter(R.layout.item_nested, datas, goodsAttrKeyVosDTO);
            rvNested.setAdapter(adapter);
        } else if (adapter instanceof NestedAdapter) {
            NestedAdapter nestedAdapter = (NestedAdapter) adapter;
            nestedAdapter.setBody(goodsAttrKeyVosDTO);
            nestedAdapter.setNewInstance(datas);
        }
        if (adapter instanceof NestedAdapter) {
            NestedAdapter nestedAdapter = (NestedAdapter) adapter;
            // Set on every bind; all nested adapters share this adapter as their click listener.
            nestedAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof NestedAdapter) {
            NestedAdapter nestedAdapter = (NestedAdapter) adapter;
            // position is an index into the tapped nested list, not into this adapter's key list.
            nestedAdapter.setParamId(position);
            if (onParamClickListener != null) {
                onParamClickListener.onParam();
            }
        }
    }

    public void setOnParamClickListener(OnParamClickListener onParamClickListener) {
        this.onParamClickListener = onParamClickListener;
    }

    /**
     * Fired after the selection is already written to the key; it carries no arguments, so the
     * receiver reads the chosen ids from the entities.
     */
    public interface OnParamClickListener {
        void onParam();
    }
}
