/*
 * Adds no behaviour of its own: it is an AppCompatTextView with the constructors for code and
 * layout inflation, so compound icons come from the framework.
 */
package com.telvito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with compound icons (android:drawableStart/Top/End/Bottom), used for price rows and empty
 * states.
 */
public class Icon2TextView extends AppCompatTextView {

    public Icon2TextView(Context context) {
        super(context);
    }

    public Icon2TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
