/*
 * Binds a GiftDialog's award name, icon and close view, and sends clicks on close and on the
 * take-award image to onViewClicked. The field names differ from the layout ids, so a renamed id
 * must be changed here, not matched by field name. unbind clears the fields and listeners, and
 * only once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  private View closeView;

  private View ivTakeAwardView;

  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    // The id tv_award_name fills the field tvGift, and iv_award_icon fills ivGift.
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_award_name, "field 'tvGift'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_award_icon, "field 'ivGift'", ImageView.class);
    // This id comes from another package's R class, so the layout must contain that package's
    // close id.
    view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_take_award has no field and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.iv_take_award, "method 'onViewClicked'");
    ivTakeAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDialog target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGift = null;
    target.ivGift = null;
    target.close = null;

    // Listeners are removed so the views no longer reach the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    ivTakeAwardView.setOnClickListener(null);
    ivTakeAwardView = null;
  }
}
