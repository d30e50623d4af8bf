/*
 * Binds NewActivity's views and clicks. Each view is looked up by id in the source view and stored
 * in the activity's field. The ten clickable ids are each wired to a debouncing listener that
 * calls onViewClicked with the tapped view. References to the clickable views are kept here so
 * that unbind can detach their listeners and clear the activity's fields, and unbind may run only
 * once.
 */
package com.telvito.qyyz.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NewActivity target;

  /**
   * These references are held only to detach listeners in unbind; four of them (ivBack,
   * layoutLocation, layoutContent, tvConfirm) have no activity field.
   */
  private View tvPlusView;

  private View layoutAddressView;

  private View tvProvinceView;

  private View tvCityView;

  private View tvCountyView;

  private View btnSaveView;

  private View ivBackView;

  private View layoutLocationView;

  private View layoutContentView;

  private View tvConfirmView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set.
   */
  public NewActivity_ViewBinding(NewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view that is missing throws with the given description naming the field or method;
   * a view of the wrong type fails in the cast.
   */
  public NewActivity_ViewBinding(final NewActivity target, View source) {
    this.target = target;

    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    // tvPlus comes from the com.xm.cxmkj R class, not com.telvito.qyyz, and must use the same id as
    // the @OnClick on onViewClicked.
    View view = Utils.findRequiredView(source, com.xm.cxmkj.R.id.tvPlus, "field 'tvPlus' and method 'onViewClicked'");
    target.tvPlus = Utils.castView(view, com.xm.cxmkj.R.id.tvPlus, "field 'tvPlus'", TextView.class);
    tvPlusView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etClient = Utils.findRequiredViewAsType(source, R.id.etClient, "field 'etClient'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
    target.toggleSwitch = Utils.findRequiredViewAsType(source, R.id.toggleSwitch, "field 'toggleSwitch'", Switch.class);
    // layoutAddress is kept as a plain View, since the activity uses only its visibility and
    // clicks.
    view = Utils.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress' and method 'onViewClicked'");
    target.layoutAddress = view;
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCounty, "field 'tvCounty' and method 'onViewClicked'");
    target.tvCounty = Utils.castView(view, R.id.tvCounty, "field 'tvCounty'", TextView.class);
    tvCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rvArea, "field 'rvArea'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it are bound for clicks only; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLocation, "method 'onViewClicked'");
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutContent, "method 'onViewClicked'");
    layoutContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before it is cleared, so a second call throws instead of touching null
    // fields.
    NewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the activity's layout.
    target.tvAction = null;
    target.tvPlus = null;
    target.etClient = null;
    target.etNumber = null;
    target.tvLocation = null;
    target.etDetail = null;
    target.toggleSwitch = null;
    target.layoutAddress = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.rvArea = null;
    target.btnSave = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCountyView.setOnClickListener(null);
    tvCountyView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutContentView.setOnClickListener(null);
    layoutContentView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
