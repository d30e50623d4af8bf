/*
 * Holds the item list for FlowLayout and notifies it through a single Runnable hook that
 * FlowLayout installs in setAdapter. Every setNewData runs that hook, which rebuilds all child
 * views through getCount, getItem, getView and initView.
 */
package com.telvito.qyyz.utils.flow;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a {@link FlowLayout}: creates one view per item (getView) and binds it (initView).
 * setNewData replaces the items and makes the layout rebuild its children.
 */
public abstract class FlowAdapter<T> {

    /**
     * setNewData copies the given list into this one. Later changes to the caller's list go unseen
     * until setNewData is called again, and null just empties it.
     */
    private final List<T> data = new ArrayList<>();
    /**
     * Only one layout can be notified. Attaching the adapter to a second layout replaces the first
     * one's hook.
     */
    private Runnable onDataChanged;

    public abstract View getView(ViewGroup parent, T item, int position);

    public abstract void initView(View convertView, T item, int position);

    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Set by the FlowLayout the adapter is attached to.
     */
    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
