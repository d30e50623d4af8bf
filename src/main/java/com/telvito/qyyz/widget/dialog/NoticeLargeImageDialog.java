/*
 * Shows one large image from a URL, with a close button. checkShow builds and shows it only for a
 * non-empty URL. It turns the caller's listener into the dialog's cancel callback. initEvents
 * loads the image and wires the close button.
 */
package com.telvito.qyyz.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.jk.OnSimpleListener;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;

public class NoticeLargeImageDialog extends BaseDialog {


    @BindView(R.id.dnli_image)
    ImageView bgImage;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    private String imageUrl;

    /**
     * For an empty or null URL this only logs, so the listener is never called and nothing is
     * shown.
     */
    public static void checkShow(FragmentManager manager, String imageUrl ,OnSimpleListener listener) {
        if(TextUtils.isEmpty(imageUrl)){
            LogUtils.d("--NoticeLargeImageDialog--checkShow--imageUrl is null");
        }else {
            NoticeLargeImageDialog dialog =  new NoticeLargeImageDialog();
            dialog.setData(imageUrl);
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    // A null listener is allowed; cancelling then does nothing extra.
                    if(listener!=null){
                        listener.onListen();
                    }
                }
            });
            dialog.show(manager, "NoticeLargeImageDialog");
        }

    }

    /**
     * The URL is kept only in this field, not in the fragment arguments, so it must be set before
     * show for initEvents to see it.
     */
    public void setData( String imageUrl ) {
         this.imageUrl  = imageUrl;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_notice_large_image;
    }

    @Override
    protected void initEvents() {

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadWithContext(App.getInstance(), bgImage, imageUrl, new OnSimpleListener() {
                @Override
                public void onListen( ) {

                }
            });
        }

        // The close button is wired here in code instead of through an annotation, and the null
        // check skips wiring if the view was not bound.
        if(ivClose!=null){
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

}
