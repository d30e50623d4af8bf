/*
 * Builds its three children in code inside the constructor, after reading a few framework
 * attributes from the layout, so it needs no layout file of its own. A TextWatcher on the edit
 * field is the hub: on every text change it shows or hides the clear button and forwards the
 * change to the optional listener. The clear button only empties the field, and that goes through
 * the same watcher, which hides the button again. getInputInfo is how callers read the entered
 * value.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;

/**
 * Input row of a form: a leading icon, the edit field and a clear button that shows while the
 * field holds text. It takes the framework attributes android:src (icon), android:hint,
 * android:inputType and android:maxLength and applies them to its parts.
 */
public class IconEditClearView extends LinearLayout {

    /**
     * Framework attributes read from the layout, in ascending id order as obtainStyledAttributes
     * requires.
     */
    private static final int[] ATTRS = {
            android.R.attr.src,
            android.R.attr.hint,
            android.R.attr.maxLength,
            android.R.attr.inputType,
    };
    /**
     * Each index is the position of its attribute in ATTRS. Reordering the array means changing
     * these to match.
     */
    private static final int INDEX_SRC = 0;
    private static final int INDEX_HINT = 1;
    private static final int INDEX_MAX_LENGTH = 2;
    private static final int INDEX_INPUT_TYPE = 3;

    private final ImageView ivIcon;
    private final EditText etInput;
    private final ImageView ivClear;
    private OnIconEditClearListener onIconEditClearListener;

    public IconEditClearView(Context context) {
        this(context, null);
    }

    public IconEditClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        Drawable icon = null;
        CharSequence hint = null;
        // -1 marks no length limit; only a positive value installs a filter.
        int maxLength = -1;
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (attrs != null) {
            // The TypedArray is recycled right after the four reads, and every value is copied
            // into locals first.
            TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
            icon = ta.getDrawable(INDEX_SRC);
            hint = ta.getText(INDEX_HINT);
            maxLength = ta.getInt(INDEX_MAX_LENGTH, -1);
            // inputType is read as a raw int of InputType flags. When it is absent, plain text is
            // used.
            inputType = ta.getInt(INDEX_INPUT_TYPE, InputType.TYPE_CLASS_TEXT);
            ta.recycle();
        }
        int dp8 = dp(8);
        int dp20 = dp(20);

        ivIcon = new ImageView(context);
        ivIcon.setImageDrawable(icon);
        // Without a src attribute the icon is GONE, so the field starts at the left edge without
        // the icon's margin.
        ivIcon.setVisibility(icon == null ? GONE : VISIBLE);
        LayoutParams iconLp = new LayoutParams(dp20, dp20);
        iconLp.setMarginEnd(dp8);
        addView(ivIcon, iconLp);

        etInput = new EditText(context);
        // A null background removes the default underline.
        etInput.setBackground(null);
        etInput.setSingleLine(true);
        etInput.setPadding(0, dp8, 0, dp8);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etInput.setHint(hint);
        etInput.setInputType(inputType);
        if (maxLength > 0) {
            // setFilters replaces the whole filter array, so the length filter is the field's only
            // filter.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Width 0 with weight 1 gives the field all the width left after the icon and the clear
        // button.
        addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ivClear = new ImageView(context);
        ivClear.setImageResource(R.drawable.icon_edit_clear);
        ivClear.setPadding(dp(4), dp(4), dp(4), dp(4));
        // Starts hidden because the field starts empty.
        ivClear.setVisibility(GONE);
        // Clearing goes through the TextWatcher, which hides this button and tells the listener
        // about the change.
        ivClear.setOnClickListener(v -> etInput.setText(""));
        addView(ivClear, new LayoutParams(dp(24), dp(24)));

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the current length, so text set from code shows the button
                // too.
                ivClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onIconEditClearListener != null) {
                    onIconEditClearListener.OnTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The entered text without surrounding spaces.
     */
    public String getInputInfo() {
        // Trimmed, so input of only spaces gives an empty text.
        return etInput.getText().toString().trim();
    }

    public void setOnIconEditClearListener(OnIconEditClearListener onIconEditClearListener) {
        this.onIconEditClearListener = onIconEditClearListener;
    }

    private int dp(float value) {
        // The cast truncates instead of rounding, so 8 dp at density 2.75 becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnIconEditClearListener {
        /**
         * Every change of the text, with TextWatcher.onTextChanged's arguments.
         */
        void OnTextChanged(CharSequence s, int start, int before, int count);
    }
}
