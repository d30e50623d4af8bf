/*
 * Binds ProductActivity's view fields and click handling. The constructor looks up each view by id
 * under source, stores it in the matching field of target, and attaches debounced listeners to
 * btnGet, layoutBack and btnOpen, all forwarding to onViewClicked. Those three views are kept so
 * unbind can detach their listeners. unbind then nulls every field and may be called only once.
 */
package com.telvito.qyyz.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already gone.
   */
  private ProductActivity target;

  /**
   * This and the two click-view fields below are kept only so unbind can remove their listeners.
   */
  private View btnGetClick;

  private View layoutBackClick;

  private View btnOpenClick;

  public ProductActivity_ViewBinding(ProductActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set and
    // must contain every required id.
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an exception naming the field when the id is missing under
    // source, so binding fails as a whole rather than leaving a null field.
    target.layoutNested = Utils.findRequiredViewAsType(source, R.id.layoutNested, "field 'layoutNested'", NestedScrollView.class);
    target.layoutTool = Utils.findRequiredView(source, R.id.layoutTool, "field 'layoutTool'");
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // btnGet is both a field and a click target, so it is looked up once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnGet, "field 'btnGet' and method 'onViewClicked'");
    target.btnGet = Utils.castView(view, R.id.btnGet, "field 'btnGet'", Button.class);
    btnGetClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has reset, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.ivBox, "field 'ivBox'", ImageView.class);
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.ivAnimation, "field 'ivAnimation'", ImageView.class);
    target.layoutPopup = Utils.findRequiredView(source, R.id.layoutPopup, "field 'layoutPopup'");
    target.tvPopup = Utils.findRequiredViewAsType(source, R.id.tvPopup, "field 'tvPopup'", TextView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.ivDiscount, "field 'ivDiscount'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    // tvPrice is looked up by an id from com.xm.cxmkj.R, not com.telvito.qyyz.R. It must match the
    // @BindView on the field.
    target.tvPrice = Utils.findRequiredViewAsType(source, com.xm.cxmkj.R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.layoutTip = Utils.findRequiredView(source, R.id.layoutTip, "field 'layoutTip'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    // layoutBack and btnOpen have no fields; they are looked up only to receive listeners.
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpen, "method 'onViewClicked'");
    btnOpenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNested = null;
    target.layoutTool = null;
    target.tvAction = null;
    target.btnGet = null;
    target.tvCurrent = null;
    target.ivBox = null;
    target.ivAnimation = null;
    target.layoutPopup = null;
    target.tvPopup = null;
    target.ivDiscount = null;
    target.tvAmount = null;
    target.tvPrice = null;
    target.layoutTip = null;
    target.tvTip = null;
    target.rvType = null;
    target.rvProduct = null;

    // Removing the listeners drops the views' references to target, so the activity is not held
    // through the view tree.
    btnGetClick.setOnClickListener(null);
    btnGetClick = null;
    layoutBackClick.setOnClickListener(null);
    layoutBackClick = null;
    btnOpenClick.setOnClickListener(null);
    btnOpenClick = null;
  }
}
