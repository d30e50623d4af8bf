/*
 * Shows a notice image from a URL with a close button. getInstance stores the URL in the fragment
 * arguments, and initEvents reads it back when the views are ready.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;

public class NoticeDialog extends BaseDialog {

    private static final String DATA = "data";

    public static final String NOTICE_TIME  = "noticeTime";

    @BindView(R.id.ivNotice)
    ImageView ivNotice;

    /**
     * Putting the URL in the arguments Bundle lets the fragment get it back in initEvents, and
     * also after the system rebuilds the fragment.
     */
    public static NoticeDialog getInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(DATA, url);
        NoticeDialog dialog = new NoticeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_notice;
    }

    @Override
    protected void initEvents() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String str = bundle.getString(DATA);
            // A missing Bundle or a null or empty URL leaves the image view empty, but the dialog
            // still shows.
            if (TextUtils.isEmpty(str)) return;
            ImageLoader.loadWithContext(requireContext(), ivNotice, str);
        }
    }

    @Override
    protected float getDim() {
        // Supplies 0.6 as this dialog's value for BaseDialog's getDim hook.
        return 0.6f;
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                this.dismiss();
                break;
        }
    }
}
