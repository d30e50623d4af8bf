/*
 * Stand-in for hongyangAndroid's FlowLayout (com.zhy:flowlayout-lib 1.0.x, not served by any
 * registry): the adapter that makes one tag view per item for a TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    /**
     * No notifyDataChanged here: changes show only after another setAdapter.
     */
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<>() : datas;
    }

    int getCount() {
        return mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
