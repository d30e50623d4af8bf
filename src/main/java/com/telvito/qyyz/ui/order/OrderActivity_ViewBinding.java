/*
 * Binds OrderActivity's title text, TabLayout and ViewPager2 fields to their views and routes
 * clicks on ivBack to the activity's onViewClicked. The fields are usable between the constructor
 * and unbind. unbind nulls them, removes the back listener, and throws if the bindings were
 * already cleared.
 */
package com.telvito.qyyz.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View ivBackView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from source, or of another type, throws IllegalStateException here and names
    // the field, before any later binding runs.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.tabColumn = Utils.findRequiredViewAsType(source, R.id.tab_column, "field 'tabColumn'", TabLayout.class);
    target.vpOrder = Utils.findRequiredViewAsType(source, R.id.vpOrder, "field 'vpOrder'", ViewPager2.class);
    // ivBack has no activity field; ivBackView is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.tabColumn = null;
    target.vpOrder = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
