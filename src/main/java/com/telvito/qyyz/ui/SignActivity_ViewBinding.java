/*
 * Binds SignActivity's views and clicks. The constructor looks up each required view in the source
 * tree, assigns the activity's fields, and sends taps on the check-in button, close button and
 * rule text to onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners, and it may be called only once per binding.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View ivSignView;
  private View ivCloseView;
  private View tvRuleView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign_list, "field 'rvSign'", RecyclerView.class);
    // One lookup serves both the ivSign field and its click listener; the description names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_immediately_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_immediately_sign, "field 'ivSign'", ImageView.class);
    // The view references are kept only so that unbind can remove their listeners.
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flyActionBar = Utils.findRequiredViewAsType(source, R.id.fly_action_bar, "field 'flyActionBar'", FrameLayout.class);
    target.tvContinuousSignDay = Utils.findRequiredViewAsType(source, R.id.tv_continuous_sign_day, "field 'tvContinuousSignDay'", TextView.class);
    // The close button and the rule text get listeners but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSign = null;
    target.ivSign = null;
    target.flyActionBar = null;
    target.tvContinuousSignDay = null;

    ivSignView.setOnClickListener(null);
    ivSignView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
