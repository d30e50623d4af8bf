/*
 * Keeps a text view square for use as a badge. After each layout pass where width and height
 * differ, both layout params are set to the larger side. Text longer than two characters is then
 * replaced by "99+".
 */
package com.telvito.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Desc: 自定义消息气泡TextView
 */
public class BadgeTextView extends AppCompatTextView {

    public BadgeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The listener stays registered; once the view is square the branch stops running, so the
        // text is cut only during a resize. Example: "100" becomes "99+", while "99" is kept.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (getWidth() != 0 && getHeight() != 0 && getWidth() != getHeight()) {
                int max = Math.max(getWidth(), getHeight());
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = max;
                layoutParams.height = max;
                setLayoutParams(layoutParams);
                final int MAX_TEXT_NUM = 2;
                if (getText().length() > MAX_TEXT_NUM) {
                    setText("99+");
                }
            }
        });
    }
}
