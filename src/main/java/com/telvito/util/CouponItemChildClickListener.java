package com.telvito.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telvito.qyyz.contract.HomeContract;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;

import per.goweii.anylayer.Layer;

/**
 * Adapts the adapter library's item child click callback to AutoDialogUtil.onCouponItemChildClick.
 */
public final class CouponItemChildClickListener implements OnItemChildClickListener {
    public final AutoDialogUtil util;
    public final Context context;
    public final ImageView imageView;
    public final DiscountAdapter discountAdapter;
    public final HomeContract.Presenter presenter;
    public final Layer layer;

    public CouponItemChildClickListener(AutoDialogUtil util, Context context, ImageView imageView, DiscountAdapter discountAdapter, HomeContract.Presenter presenter, Layer layer) {
        this.util = util;
        this.context = context;
        this.imageView = imageView;
        this.discountAdapter = discountAdapter;
        this.presenter = presenter;
        this.layer = layer;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter, clicked view and row position arrive at click time and are appended after
        // the context, image view, discount adapter, presenter and layer that were captured at
        // construction, so the handler sees both the dialog's state and which row was tapped.
        util.onCouponItemChildClick(this.context, this.imageView, this.discountAdapter, this.presenter, this.layer, adapter, view, position);
    }
}
