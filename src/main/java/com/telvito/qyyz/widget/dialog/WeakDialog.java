/*
 * A Dialog whose cancel, dismiss and show listener setters wrap each listener with Weak.proxy
 * before passing it on to Dialog. The three constructors simply pass their arguments to Dialog's
 * matching ones.
 */
package com.telvito.qyyz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class WeakDialog extends Dialog {

    public WeakDialog(Context context) {
        super(context);
    }

    public WeakDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public WeakDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Every listener given to this setter reaches Dialog only as the Weak.proxy result, never
        // directly.
        super.setOnCancelListener(Weak.proxy(listener));
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(Weak.proxy(listener));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(Weak.proxy(listener));
    }
}
