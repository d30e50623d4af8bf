/*
 * Asks the user to accept or reject. Only accepting reaches the caller, through OnAgreeListener;
 * every button then closes the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.telvito.qyyz.R;

public class NotifyDialog extends BaseDialog {

    private OnAgreeListener onAgreeListener;

    public static NotifyDialog getInstance(){
        Bundle bundle=new Bundle();
        NotifyDialog dialog=new NotifyDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_notify;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Close and reject both only dismiss. Accept calls the listener before dismissing, so the
     * callback runs while the dialog is still attached.
     */
    @OnClick({R.id.layoutClose,R.id.btnReject,R.id.btnAccept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutClose:
                this.dismiss();
                break;
            case R.id.btnReject:
                dismiss();
                break;
            case R.id.btnAccept:
                if(onAgreeListener!=null)onAgreeListener.onAgree();
                dismiss();
                break;
        }
    }

    /**
     * Returns this so it can be chained after getInstance. The listener is a plain field and is
     * not kept in the arguments.
     */
    public NotifyDialog setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
        return this;
    }

    public interface OnAgreeListener{
        void onAgree();
    }
}
