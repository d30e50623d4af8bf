/*
 * Binds the image field of a CommodityBannerHolder to the required icb_image view inside the
 * source view, and nulls that field again on unbind.
 */
package com.telvito.qyyz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvito.qyyz.R;

public class CommodityBannerAdapter$CommodityBannerHolder_ViewBinding implements Unbinder {
  private CommodityBannerAdapter.CommodityBannerHolder target;

  public CommodityBannerAdapter$CommodityBannerHolder_ViewBinding(
      CommodityBannerAdapter.CommodityBannerHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.icb_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommodityBannerAdapter.CommodityBannerHolder target = this.target;
    // Because the first call nulls target, a second unbind throws instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
