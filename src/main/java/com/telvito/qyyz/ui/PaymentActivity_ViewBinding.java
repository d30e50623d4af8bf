/*
 * Connects PaymentActivity's view fields to views found in a given root, wires the ivBack click to
 * onViewClicked, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup is required, so a missing id or a view of the wrong
 * type makes construction fail.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    /**
     * Keeps the ivBack view so unbind can remove its listener.
     */
    private View view2131362458;

    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        View view;
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.layoutInformation = Utils.findRequiredView(source, R.id.layoutInformation, "field 'layoutInformation'");
        target.tvBuild = Utils.findRequiredViewAsType(source, R.id.tvBuild, "field 'tvBuild'", TextView.class);
        target.layoutGet = Utils.findRequiredView(source, R.id.layoutGet, "field 'layoutGet'");
        target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
        target.ivOrder = Utils.findRequiredViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
        target.tvMall = Utils.findRequiredViewAsType(source, R.id.tvMall, "field 'tvMall'", TextView.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.ivOpen, "field 'ivOpen'", ImageView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
        target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view2131362458 = view;
        // A debouncing listener drops rapid repeat clicks, so one quick double tap cannot trigger
        // navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // The target is cleared right after this check, so a second unbind call fails instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAction = null;
        target.tvState = null;
        target.layoutInformation = null;
        target.tvBuild = null;
        target.layoutGet = null;
        target.tvGet = null;
        target.ivOrder = null;
        target.tvMall = null;
        target.ivOpen = null;
        target.tvStock = null;
        target.tvHome = null;
        target.ivHome = null;

        // Removing the listener stops a later click from reaching an activity whose bindings are
        // gone.
        view2131362458.setOnClickListener(null);
        view2131362458 = null;
    }
}
