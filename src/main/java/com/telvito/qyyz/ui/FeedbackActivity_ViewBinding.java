/*
 * Binds the feedback screen's views from a root view into FeedbackActivity fields and sends clicks
 * on btnSubmit and ivBack to onViewClicked; unbind undoes this and may run only once. ivBack has
 * no activity field, so the reference kept here is the only way to remove its listener.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnSubmitView;

  private View ivBackView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.etClient = Utils.findRequiredViewAsType(source, R.id.etClient, "field 'etClient'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etSerial = Utils.findRequiredViewAsType(source, R.id.etSerial, "field 'etSerial'", EditText.class);
    // btnSubmit is both a field and a click source, so it is found once, cast to Button for the
    // field and kept untyped here.
    View view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selecttype = Utils.findRequiredViewAsType(source, R.id.selecttype, "field 'selecttype'", TextView.class);
    target.textBtn0 = Utils.findRequiredViewAsType(source, R.id.textBtn0, "field 'textBtn0'", TextView.class);
    target.textBtn1 = Utils.findRequiredViewAsType(source, R.id.textBtn1, "field 'textBtn1'", TextView.class);
    // The error text names only the method because ivBack has no activity field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvLength = null;
    target.rvPic = null;
    target.etClient = null;
    target.etContact = null;
    target.etSerial = null;
    target.btnSubmit = null;
    target.selecttype = null;
    target.textBtn0 = null;
    target.textBtn1 = null;

    // Removing the listeners drops their captured reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
