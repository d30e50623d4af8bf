/*
 * Shows the user's sign-in level: a level icon, progress toward the next level as a bar and a
 * percentage, and a text. checkShow creates the dialog only when the ClockEntity says it can open.
 * It calls setData before show, because initEvents reads clockEntity directly. Closing with the
 * button, or cancelling through the listener set in initEvents, calls onDismissListener. checkShow
 * points that listener at the caller's OnCancelListener.
 */
package com.telvito.qyyz.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.jk.OnSimpleListener;
import com.telvito.qyyz.utils.ImageLoader;

public class SignWelfareDialog extends BaseDialog {


    @BindView(R.id.gradeImage)
    ImageView gradeImage;
    @BindView(R.id.dsw_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.dsw_pro_text)
    TextView progressText;
    @BindView(R.id.dsw_content)
    TextView contentTv;
    @BindView(R.id.dsw_content_layout)
    View contentLayout;
    private ClockEntity clockEntity;
    private OnSimpleListener onDismissListener;

    /**
     * clockEntity is read without a null check, so callers must pass a non-null entity. When
     * isCanOpen is false nothing is shown and onCancelListener is not called.
     */
    public static void checkShow(ClockEntity clockEntity, Activity activity, FragmentManager manager, BaseDialog.OnCancelListener onCancelListener) {
        if (clockEntity.isCanOpen()) {
            SignWelfareDialog dialog = new SignWelfareDialog();
            dialog.setOnDismissListener(new OnSimpleListener() {
                @Override
                public void onListen() {
                    if (onCancelListener != null) onCancelListener.onCancel();
                }
            });
            dialog.setData(clockEntity);
            // This cancel listener dismisses the dialog itself before telling the caller.
            dialog.setOnCancelListener(() -> {
                dialog.dismiss();
                if (onCancelListener != null) onCancelListener.onCancel();
            });
            dialog.show(manager, "SignWelfareDialog");
        }
    }

    public void setOnDismissListener(OnSimpleListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    protected boolean enableCancelable() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sign_notice;
    }

    public void setData(ClockEntity clockEntity) {
        this.clockEntity = clockEntity;
    }

    @Override
    protected void initEvents() {
        // Installs a cancel listener that forwards to onDismissListener, so the caller is told
        // through the listener set in checkShow.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                if (onDismissListener != null) onDismissListener.onListen();
            }
        });
        ImageLoader.loadWithContext(App.getInstance(), gradeImage, clockEntity.getCanSignLevelIcon());
        // The same whole number drives the bar and the label; for example 45 sets progress 45 and
        // shows "45%".
        int rate = clockEntity.getNextLevelRate();
        progressBar.setProgress(rate);
        progressText.setText(rate + "%");

        contentTv.setText(clockEntity.getLevelDialogText());
    }

    @OnClick(R.id.dsw_close_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dsw_close_btn:
                // The listener is told before dismissing, while the dialog is still attached.
                if (onDismissListener != null) onDismissListener.onListen();
                this.dismiss();
                break;
        }
    }
}
