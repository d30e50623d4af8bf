/*
 * Shows a popup with a stored "no coupons" image, or a short toast when no image is stored.
 * checkShow picks which one appears. initEvents loads the image and shows the close button only
 * after loading finishes. Clicking the close button dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.jk.OnSimpleListener;
import com.telvito.qyyz.utils.ImageLoader;
import com.luck.picture.lib.tools.ToastUtils;

public class NoCouponsDialog extends BaseDialog {
    @BindView(R.id.dnc_bg_image)
    ImageView bgImage;
    @BindView(R.id.dnc_close_btn)
    View closeImage;

    /**
     * The stored image value decides the outcome: when it is null or empty the user only gets a
     * toast and no dialog is created.
     */
    public static void checkShow(FragmentManager manager) {
        if (TextUtils.isEmpty(SPManager.getCouponEmptyImages())) {
            ToastUtils.s(App.getInstance(),App.getInstance().getString(R.string.hint_coupon_empty));
        } else {
            new NoCouponsDialog().show(manager, "NoCouponsDialog");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_no_coupons;
    }

    @Override
    protected void initEvents() {
        // The value is read again from SPManager here rather than passed in, so the dialog shows
        // whatever is stored when its views are set up.
        String url = SPManager.getCouponEmptyImages();
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadWithContext(App.getInstance(), bgImage, url, new OnSimpleListener() {
                @Override
                public void onListen() {
                    // The load callback can run after the view bindings are cleared, and clearing
                    // sets closeImage to null, so the check avoids a crash then.
                    if (closeImage != null) {
                        closeImage.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @OnClick(R.id.dnc_close_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dnc_close_btn:
                this.dismiss();
                break;
        }
    }
}
