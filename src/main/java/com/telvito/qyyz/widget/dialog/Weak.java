/*
 * Wraps cancel, dismiss and show listeners in proxies that reach them through a weak reference. A
 * null listener gives a null proxy. Once the wrapped listener is collected, the proxy silently
 * does nothing.
 */
package com.telvito.qyyz.widget.dialog;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Listener proxies that hold their listener weakly, so a dialog kept alive by the system does not
 * keep the screen that set the listener.
 */
final class Weak {

    /**
     * Only static helpers, so it is never instantiated.
     */
    private Weak() {
    }

    static DialogInterface.OnCancelListener proxy(DialogInterface.OnCancelListener listener) {
        if (listener == null) {
            return null;
        }
        // Only this weak reference holds the listener, so the caller must keep a strong one or the
        // listener may never run.
        WeakReference<DialogInterface.OnCancelListener> ref = new WeakReference<>(listener);
        return dialog -> {
            // Read once into a local, so the listener cannot be cleared between the check and the
            // call.
            DialogInterface.OnCancelListener l = ref.get();
            if (l != null) {
                l.onCancel(dialog);
            }
        };
    }

    static DialogInterface.OnDismissListener proxy(DialogInterface.OnDismissListener listener) {
        if (listener == null) {
            return null;
        }
        WeakReference<DialogInterface.OnDismissListener> ref = new WeakReference<>(listener);
        return dialog -> {
            DialogInterface.OnDismissListener l = ref.get();
            if (l != null) {
                l.onDismiss(dialog);
            }
        };
    }

    static DialogInterface.OnShowListener proxy(DialogInterface.OnShowListener listener) {
        if (listener == null) {
            return null;
        }
        WeakReference<DialogInterface.OnShowListener> ref = new WeakReference<>(listener);
        return dialog -> {
            DialogInterface.OnShowListener l = ref.get();
            if (l != null) {
                l.onShow(dialog);
            }
        };
    }
}
