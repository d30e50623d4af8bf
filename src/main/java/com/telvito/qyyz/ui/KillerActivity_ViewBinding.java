/*
 * Connects KillerActivity's view fields and click handler to views in its layout. The constructor
 * looks up each required view under a root view, assigns it to the activity's field, and routes
 * clicks on the back area and the share icon to onViewClicked through listeners that drop rapid
 * repeat clicks. unbind clears those fields and listeners, and it can run only once.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.google.android.material.tabs.TabLayout;

public class KillerActivity_ViewBinding implements Unbinder {
  private KillerActivity target;

  /**
   * Click targets are kept so unbind can remove their listeners.
   */
  private View layoutBackView;

  private View ivShareView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set or the
   * lookups below fail.
   */
  @UiThread
  public KillerActivity_ViewBinding(KillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KillerActivity_ViewBinding(final KillerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for typed lookups, if the view has another type,
    // so the layout and these fields must stay in step.
    target.tabDuration = Utils.findRequiredViewAsType(source, R.id.tabDuration, "field 'tabDuration'", TabLayout.class);
    target.vpKiller = Utils.findRequiredViewAsType(source, R.id.vpKiller, "field 'vpKiller'", ViewPager2.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.layoutTimer = Utils.findRequiredView(source, R.id.layoutTimer, "field 'layoutTimer'");
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KillerActivity target = this.target;
    // A second call fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabDuration = null;
    target.vpKiller = null;
    target.tvState = null;
    target.layoutTimer = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;

    // Removing the listeners drops their references to the activity, which they capture to call
    // onViewClicked.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
