/*
 * A text view that wraps its text between an optional prefix and suffix read from attributes. The
 * constructor wraps the initial text once. setupWithProgressBar then rebuilds the text on each
 * layout change of the bar, first stripping a prefix and suffix that are already present so they
 * do not pile up.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.qyyz.R;
import com.telvito.util.BaseUtil;

public class ProgressTextView extends AppCompatTextView {
    private String prefixText;
    private String suffixText;
    private View.OnLayoutChangeListener changeListener;

    public ProgressTextView(Context context) {
        this(context, null);
    }
    
    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressTextView);
            prefixText = ta.getString(0);
            suffixText = ta.getString(1);
            ta.recycle();
        }
        if (!BaseUtil.isEmpty(prefixText)) {
            // Only the text from attributes is wrapped here; text set later stays unwrapped until
            // the layout listener runs.
            super.setText(String.format("%s%s", prefixText, getText()));
        }

        if (!BaseUtil.isEmpty(suffixText)) {
            super.setText(String.format("%s%s", getText(), suffixText));
        }
    }

    public void setupWithProgressBar(ProgressBar progressBar) {
        // Removes the old listener only from the bar passed now; a listener added earlier to
        // another bar stays on that bar.
        if (changeListener != null) {
            progressBar.removeOnLayoutChangeListener(changeListener);
        }
        changeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            StringBuilder sb = new StringBuilder();
            if (!BaseUtil.isEmpty(prefixText)) {
                sb.append(prefixText);
            }
            // getText may already contain an earlier prefix and suffix, so they are removed
            // before the text is wrapped again.
            String text = getText().toString();
            // With prefix 进度 and suffix %, text 进度45% is cut to 45 and rebuilt as 进度45%, while a
            // bare 50 set by a caller becomes 进度50%.
            if (!BaseUtil.isEmpty(prefixText) && text.startsWith(prefixText)) {
                text = text.substring(prefixText.length());
            }
            if (!BaseUtil.isEmpty(suffixText) && text.endsWith(suffixText)) {
                text = text.substring(0, text.length() - suffixText.length());
            }
            sb.append(text);

            if (!BaseUtil.isEmpty(suffixText)) {
                sb.append(suffixText);
            }
            setText(sb);
        };
        progressBar.addOnLayoutChangeListener(changeListener);
    }
}
