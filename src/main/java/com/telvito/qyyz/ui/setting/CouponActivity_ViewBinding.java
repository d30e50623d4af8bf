/*
 * Binds CouponActivity's title text, the tabType TabLayout and the vpCoupon ViewPager2 to their
 * views, and sends clicks on ivBack to the activity's onViewClicked. unbind nulls those fields and
 * removes the listener, so the activity keeps no references to these views. It throws if called a
 * second time.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View ivBackView;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException and names the field if the id is absent under
    // source or the view has another type.
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.tabType = Utils.findRequiredViewAsType(source, R.id.tabType, "field 'tabType'", TabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vpCoupon, "field 'vpCoupon'", ViewPager2.class);
    // Only the listener is bound here; ivBackView exists so that unbind can detach it.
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
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAction = null;
    target.tabType = null;
    target.vpCoupon = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
