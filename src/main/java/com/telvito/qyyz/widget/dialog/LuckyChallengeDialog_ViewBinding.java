/*
 * Binds a LuckyChallengeDialog's background image and close view, sending clicks on the close view
 * to onViewClicked. unbind clears both fields and the listener, and throws on a second call.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class LuckyChallengeDialog_ViewBinding implements Unbinder {
  private LuckyChallengeDialog target;

  private View closeImageView;

  public LuckyChallengeDialog_ViewBinding(final LuckyChallengeDialog target, View source) {
    this.target = target;

    View view;
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.dlc_bg_image, "field 'bgImage'", ImageView.class);
    // The close view's id is dlc_close_btn, and it is stored as a plain View, not an ImageView.
    view = Utils.findRequiredView(source, R.id.dlc_close_btn, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = view;
    closeImageView = view;
    // Repeated taps are collapsed, so onViewClicked runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyChallengeDialog target = this.target;
    // A null target means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.closeImage = null;

    // Removing the listener drops its hold on the dialog.
    closeImageView.setOnClickListener(null);
    closeImageView = null;
  }
}
