/*
 * Shows the image stored in SPManager's card-empty setting as a dialog, or a toast when that
 * setting is empty. checkShow chooses between the toast and the dialog and passes the dialog's
 * cancel on to the caller's listener. The close view is made visible from the ImageLoader callback
 * in initEvents, and clicking it dismisses the dialog.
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

public class LuckyChallengeDialog extends BaseDialog {

    @BindView(R.id.dlc_bg_image)
    ImageView bgImage;
    @BindView(R.id.dlc_close_btn)
    View closeImage;

    /**
     * The caller's listener runs only when the dialog is cancelled; when the setting is empty, the
     * toast is shown and the listener is never called.
     */
    public static void checkShow(FragmentManager fragmentManager, OnCancelListener listener) {
        if (TextUtils.isEmpty(SPManager.getCardEmptyImages())) {
            ToastUtils.s(App.getInstance(), App.getInstance().getString(R.string.hint_card_empty));
        } else {
            LuckyChallengeDialog dialog = new LuckyChallengeDialog();
            dialog.setOnCancelListener(() -> {
                listener.onCancel();
            });
            dialog.show(fragmentManager, "LuckyChallengeDialog");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_luck_challenge;
    }

    @Override
    protected void initEvents() {
        String cardEmptyImageUrl = SPManager.getCardEmptyImages();
        // With no URL nothing is loaded, and closeImage keeps its layout visibility.
        if (TextUtils.isEmpty(cardEmptyImageUrl)) {
            return;
        }
        ImageLoader.loadWithContext(App.getInstance(), bgImage, cardEmptyImageUrl, new OnSimpleListener() {
            @Override
            public void onListen() {
                // The callback can run after the views are unbound, when closeImage is null.
                if (closeImage != null) {
                    closeImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.dlc_close_btn)
    public void onViewClicked(View view) {
        if (view.getId()==R.id.dlc_close_btn){
            dismiss();
        }
    }

}
