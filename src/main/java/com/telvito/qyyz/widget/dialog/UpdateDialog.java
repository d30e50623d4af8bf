/*
 * Shows an app update prompt with the change notes and version name. getInstance puts the
 * VersionEntity in the arguments. initEvents reads it and fills the views. The update button
 * passes the download URL to the caller through OnUpdateListener.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.VersionEntity;

public class UpdateDialog extends BaseDialog {

    public static final String VERSION_DATA = "versionData";
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    private VersionEntity mVersion;
    private OnUpdateListener onUpdateListener;

    public static UpdateDialog getInstance(VersionEntity version) {
        Bundle bundle = new Bundle();
        // The version is stored as a Serializable in the arguments, so VersionEntity must be
        // serializable, and the fragment can read it again when rebuilt.
        bundle.putSerializable(VERSION_DATA, version);
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initEvents() {
        Bundle bundle = getArguments();
        if (bundle != null)
            mVersion = (VersionEntity) bundle.getSerializable(VERSION_DATA);
        // With no version the views keep their layout defaults and the close button stays as laid
        // out.
        if (mVersion == null) return;
        // Html.fromHtml turns the markup in the change notes into styled text.
        tvUpdate.setText(Html.fromHtml(mVersion.getModifyContent()));
        tvVersion.setText(getString(R.string.text_v, mVersion.getVersionName()));

        //2 强制更新 不可关闭窗口
        String status = mVersion.getUpdateStatus();
        // For example, status "1" or null leaves the close button visible.
        ivClose.setVisibility("2".equals(status) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean enableCancelable() {
        return false;
    }

    @OnClick({R.id.ivClose, R.id.ivUpdate})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.ivUpdate) {
            // The dialog does not dismiss itself here. It passes itself to the listener, which
            // decides whether to close it.
            if (onUpdateListener != null)
                onUpdateListener.onUpdate(mVersion.getDownloadUrl(), this);
        }
    }

    public UpdateDialog setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
        return this;
    }

    public interface OnUpdateListener {
        void onUpdate(String downloadUrl, UpdateDialog dialog);
    }
}
