/*
 * Connects a BoxDialog to its inflated layout; the instance is the Unbinder that ButterKnife.bind
 * returns in BaseDialog. The constructor looks up each id and stores the typed views in the
 * dialog's fields. It also sends clicks on five views to one onViewClicked, which must tell them
 * apart by the view it receives. unbind undoes both and may run only once.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class BoxDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private BoxDialog target;

  /**
   * One field is kept per clickable view, even those with no dialog field, so unbind can remove
   * every listener.
   */
  private View layoutDecreaseView;

  private View layoutIncreaseView;

  private View ivCloseView;

  private View layoutBoxView;

  private View tvRuleView;

  public BoxDialog_ViewBinding(final BoxDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an ImageView; the string
    // names the field in that error.
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tvBox, "field 'tvBox'", TextView.class);
    target.rvParam = Utils.findRequiredViewAsType(source, R.id.rvParam, "field 'rvParam'", RecyclerView.class);
    // layoutDecrease is both a dialog field and a click source, so the view is stored in two
    // places.
    view = Utils.findRequiredView(source, R.id.layoutDecrease, "field 'layoutDecrease' and method 'onViewClicked'");
    target.layoutDecrease = view;
    layoutDecreaseView = view;
    // A click that comes before the main thread re-enables clicks after the previous one is
    // dropped, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layoutIncrease, "field 'layoutIncrease' and method 'onViewClicked'");
    target.layoutIncrease = view;
    layoutIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toggleAgree = Utils.findRequiredViewAsType(source, R.id.toggleAgree, "field 'toggleAgree'", ImageView.class);
    // ivClose, layoutBox and tvRule are looked up only for their clicks; the dialog has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBox, "method 'onViewClicked'");
    layoutBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'onViewClicked'");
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
    BoxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call throws.
    this.target = null;

    // Code that reads these fields after unbind gets null.
    target.ivBox = null;
    target.tvBox = null;
    target.rvParam = null;
    target.layoutDecrease = null;
    target.etCount = null;
    target.layoutIncrease = null;
    target.toggleAgree = null;

    // Removing the listeners lets go of the anonymous classes, each of which holds the dialog as
    // target.
    layoutDecreaseView.setOnClickListener(null);
    layoutDecreaseView = null;
    layoutIncreaseView.setOnClickListener(null);
    layoutIncreaseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    layoutBoxView.setOnClickListener(null);
    layoutBoxView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
