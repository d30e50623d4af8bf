/*
 * Forwards a plain view click to AutoDialogUtil.onCouponClick, passing the list, context, image
 * view and discount adapter captured at construction together with the clicked view. The fields
 * are final, so each click uses the same objects the listener was built with.
 */
package com.telvito.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telvito.qyyz.ui.adapter.DiscountAdapter;

import java.util.List;

public final class CouponClickListener implements View.OnClickListener {
    public final AutoDialogUtil util;
    public final List list;
    public final Context context;
    public final ImageView imageView;
    public final DiscountAdapter discountAdapter;

    public CouponClickListener(AutoDialogUtil util, List list, Context context, ImageView imageView, DiscountAdapter discountAdapter) {
        this.util = util;
        this.list = list;
        this.context = context;
        this.imageView = imageView;
        this.discountAdapter = discountAdapter;
    }

    @Override
    public final void onClick(View view) {
        util.onCouponClick(this.list, this.context, this.imageView, this.discountAdapter, view);
    }
}
