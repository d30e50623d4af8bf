/*
 * Closes the soft keyboard by asking the InputMethodManager to hide input tied to the given view's
 * window.
 */
package com.telvito.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers used by custom views.
 */
public class HolderUtil {

    /**
     * Hides the soft keyboard shown for the given (focused) view.
     */
    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flags 0 hide the keyboard whether it was shown explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
