/*
 * ButterKnife binding for MoreActivity: the constructor looks up the rvBox list and the tvAction
 * text in the given root view and assigns them to the activity's fields, and unbind clears them
 * again. findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout
 * ids and the field types must match.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.rvBox = Utils.findRequiredViewAsType(source, R.id.rvBox, "field 'rvBox'", RecyclerView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    // A second unbind fails at once, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBox = null;
    target.tvAction = null;
  }
}
