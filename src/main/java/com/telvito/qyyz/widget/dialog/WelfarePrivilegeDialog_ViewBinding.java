/*
 * Connects WelfarePrivilegeDialog to its layout. The constructor looks up the banner and indicator
 * and routes close-button clicks to OnClick. unbind clears those fields and the click listener.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class WelfarePrivilegeDialog_ViewBinding implements Unbinder {
  private WelfarePrivilegeDialog target;

  private View closeButton;

  public WelfarePrivilegeDialog_ViewBinding(WelfarePrivilegeDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw if either id is missing or has the wrong view type, so the layout must
    // define both.
    target.banner = Utils.findRequiredViewAsType(source, R.id.dwp_banner, "field 'banner'", Banner.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.dwp_indicator, "field 'circleIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.dwp_close_btn, "method 'OnClick'");
    closeButton = view;
    // Rapid repeat clicks are debounced, so the close action runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfarePrivilegeDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.circleIndicator = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
