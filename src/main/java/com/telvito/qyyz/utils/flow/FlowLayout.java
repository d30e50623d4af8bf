/*
 * Extends the flow-layout library's container so that it fills itself from a FlowAdapter.
 * setAdapter installs rebuild as the adapter's change hook and runs it once. rebuild drops all
 * children, adds one view per item in item order, then reports the new child count.
 */
package com.telvito.qyyz.utils.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tags of a search history, in rows laid out by the flow-layout library. The children come
 * from a {@link FlowAdapter}; whenever its data changes they are rebuilt and the listener is told
 * how many there are now.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    private FlowAdapter<?> adapter;
    private OnDataChangedListener listener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        // The hook is set before the first rebuild, so every later setNewData on this adapter
        // reaches the layout.
        adapter.setOnDataChanged(this::rebuild);
        rebuild();
    }

    public void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            addItems(adapter);
        }
        // This is also called when the adapter is empty, with 0. A listener set after setAdapter
        // misses that first report and hears only later changes.
        if (listener != null) {
            listener.onDataChanged(getChildCount());
        }
    }

    /**
     * A typed helper, because through the FlowAdapter<?> field an item could not be passed back to
     * its own adapter's getView and initView.
     */
    private <T> void addItems(FlowAdapter<T> flowAdapter) {
        for (int i = 0; i < flowAdapter.getCount(); i++) {
            T item = flowAdapter.getItem(i);
            View view = flowAdapter.getView(this, item, i);
            flowAdapter.initView(view, item, i);
            addView(view);
        }
    }

    public interface OnDataChangedListener {
        void onDataChanged(int count);
    }
}
