/*
 * Binds the views of GoodsOrderActivity's order screen onto the activity's fields and sends six
 * views' clicks to target.onViewClicked; unbind undoes both steps. The constructor looks up every
 * id under one root view with ButterKnife's Utils, which throws when a required view is missing,
 * so the layout must hold all of these ids first. The six clickable views are also kept in this
 * class's own fields, because two of them are never stored on the target and unbind still has to
 * detach their listeners. unbind clears target first, which makes a second call throw.
 */
package com.telvito.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.widget.Icon2TextView;
import com.telvito.widget.SelectorButton;

public class GoodsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind reads it as its "already bound" flag.
   */
  private GoodsOrderActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, so unbind can remove it;
   * ivBackView and layoutAddressView are the only references to those two views.
   */
  private View btnConfirmView;

  private View tvDecreaseView;

  private View tvIncreaseView;

  private View tvPostageView;

  private View ivBackView;

  private View layoutAddressView;

  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root for every lookup below; the quoted strings only name the field or method in
   * the exception thrown for a missing or mistyped view.
   */
  public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // layoutCount is a plain View, found with no type check.
    target.layoutCount = Utils.findRequiredView(source, R.id.layoutCount, "field 'layoutCount'");
    // The confirm button is looked up by btnPay from com.xm.cxmkj.R, not by an id in this
    // package's R, and the same view gets the click listener below.
    view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.btnPay, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, com.xm.cxmkj.R.id.btnPay, "field 'btnConfirm'", SelectorButton.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so one
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked is shared by all six views; it receives the clicked view p0 to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    // Typed lookups throw if the view under that id is not of the class given, for example a
    // TextView expected at tvName.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'tvProduct'", TextView.class);
    target.tvTotalLabel = Utils.findRequiredViewAsType(source, R.id.tv_total_label, "field 'tvTotalLabel'", TextView.class);
    target.i2tvPrice = Utils.findRequiredViewAsType(source, R.id.i2tv_price, "field 'i2tvPrice'", Icon2TextView.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tvParams, "field 'tvParams'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tvHalf, "field 'tvHalf'", TextView.class);
    target.i2TvPointCoin = Utils.findRequiredViewAsType(source, R.id.i2tv_point_coin, "field 'i2TvPointCoin'", Icon2TextView.class);
    target.stvNoteTotal = Utils.findRequiredViewAsType(source, R.id.stv_note_total, "field 'stvNoteTotal'", StyleTextView.class);
    // Decrease and increase are bound one after another with the same handler; the target tells
    // them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.tvDecrease, "field 'tvDecrease' and method 'onViewClicked'");
    target.tvDecrease = Utils.castView(view, R.id.tvDecrease, "field 'tvDecrease'", TextView.class);
    tvDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIncrease, "field 'tvIncrease' and method 'onViewClicked'");
    target.tvIncrease = Utils.castView(view, R.id.tvIncrease, "field 'tvIncrease'", TextView.class);
    tvIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMethod = Utils.findRequiredView(source, R.id.layoutMethod, "field 'layoutMethod'");
    target.ivCommodity = Utils.findRequiredViewAsType(source, R.id.ivCommodity, "field 'ivCommodity'", ImageView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tvReward, "field 'tvReward'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // tvPostage is both a field and a click source, like btnConfirm and the two count buttons.
    view = Utils.findRequiredView(source, R.id.tvPostage, "field 'tvPostage' and method 'onViewClicked'");
    target.tvPostage = Utils.castView(view, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    tvPostageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPlus = Utils.findRequiredView(source, R.id.layoutPlus, "field 'layoutPlus'");
    target.layoutRemark = Utils.findRequiredView(source, R.id.layoutRemark, "field 'layoutRemark'");
    // ivBack is bound for its click only, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutAddress is also bound for its click only.
    view = Utils.findRequiredView(source, R.id.layoutAddress, "method 'onViewClicked'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, so the field can be cleared before the target's fields are nulled.
    GoodsOrderActivity target = this.target;
    // A second unbind call ends here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, including the ones
    // that were only read.
    target.layoutCount = null;
    target.btnConfirm = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.tvProduct = null;
    target.tvTotalLabel = null;
    target.i2tvPrice = null;
    target.tvParams = null;
    target.tvCount = null;
    target.etRemark = null;
    target.tvUnit = null;
    target.tvHalf = null;
    target.i2TvPointCoin = null;
    target.stvNoteTotal = null;
    target.tvDecrease = null;
    target.tvIncrease = null;
    target.layoutMethod = null;
    target.ivCommodity = null;
    target.tvMethod = null;
    target.tvHint = null;
    target.tvRemind = null;
    target.tvReward = null;
    target.tvAction = null;
    target.tvPostage = null;
    target.layoutPlus = null;
    target.layoutRemark = null;

    // The listeners are anonymous classes holding target, so removing them stops the views from
    // keeping the activity reachable.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvDecreaseView.setOnClickListener(null);
    tvDecreaseView = null;
    tvIncreaseView.setOnClickListener(null);
    tvIncreaseView = null;
    tvPostageView.setOnClickListener(null);
    tvPostageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
  }
}
