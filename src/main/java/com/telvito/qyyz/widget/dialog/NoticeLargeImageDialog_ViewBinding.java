/*
 * Binds a NoticeLargeImageDialog's two image fields and sets no listeners, so unbind only nulls
 * the fields and throws if called twice.
 */
package com.telvito.qyyz.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class NoticeLargeImageDialog_ViewBinding implements Unbinder {
  private NoticeLargeImageDialog target;

  public NoticeLargeImageDialog_ViewBinding(NoticeLargeImageDialog target, View source) {
    this.target = target;

    target.bgImage = Utils.findRequiredViewAsType(source, R.id.dnli_image, "field 'bgImage'", ImageView.class);
    // ivClose is stored as a field but gets no click listener here.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoticeLargeImageDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.ivClose = null;
  }
}
