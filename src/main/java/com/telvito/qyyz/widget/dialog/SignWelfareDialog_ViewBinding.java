/*
 * Connects SignWelfareDialog to its layout. The constructor looks up each required view by id and
 * assigns it to the dialog's fields. It also routes close-button clicks to onViewClicked. unbind
 * reverses all of this.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class SignWelfareDialog_ViewBinding implements Unbinder {
  private SignWelfareDialog target;

  private View closeButton;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or has the
   * wrong type, so the layout must contain all six ids.
   */
  public SignWelfareDialog_ViewBinding(SignWelfareDialog target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dsw_progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.dsw_pro_text, "field 'progressText'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dsw_content, "field 'contentTv'", TextView.class);
    target.gradeImage = Utils.findRequiredViewAsType(source, R.id.gradeImage, "field 'gradeImage'", ImageView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.dsw_content_layout, "field 'contentLayout'");
    view = Utils.findRequiredView(source, R.id.dsw_close_btn, "method 'onViewClicked'");
    closeButton = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignWelfareDialog target = this.target;
    // A second unbind throws instead of failing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressText = null;
    target.contentTv = null;
    target.gradeImage = null;
    target.contentLayout = null;

    // Removing the click listener stops the view holding a reference back to the dialog through
    // the anonymous class.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
