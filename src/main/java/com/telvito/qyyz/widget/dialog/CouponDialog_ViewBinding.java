/*
 * Binds a CouponDialog's auto image and coupon list, and routes clicks on the auto image and the
 * close image to onViewClicked. unbind nulls both fields and listeners, and throws if called a
 * second time.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  private View ivAutoView;

  private View ivCloseView;

  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAuto, "field 'ivAuto' and method 'onViewClicked'");
    // The view is found once and then cast, so a single lookup serves both the field and the
    // listener; the cast throws if it is not an ImageView.
    target.ivAuto = Utils.castView(view, R.id.ivAuto, "field 'ivAuto'", ImageView.class);
    ivAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
    // ivClose is bound only for its click; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuto = null;
    target.rvCoupon = null;

    // Dropping the listeners releases their hold on the dialog.
    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
