/*
 * A horizontal row holding a drawn check box and a consent statement in which given link phrases
 * can be tapped. Attributes supply colors, sizes and texts, and built-in statement, tip and link
 * phrases apply when they are absent. setProtocolStatement makes the text before the first link
 * toggle the box and reports each link tap to the OnPrivateProtocolListener, which also hears
 * check changes. Callers query isChecked before going on; when the box is unchecked it also hides
 * the keyboard and shows a toast.
 */
package com.telvito.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.util.HolderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PrivateProtocolView extends LinearLayout {
    private int cbSize;
    private int cbPadding;
    private int cbBgColorDef;
    private int cbBgColorSel;

    private int textColor;
    private int textSize;
    private int hyperLinkColor;
    private String textContent;
    private String noCheckedTip;
    /**
     * Link phrases, split on commas from a single attribute; each one is searched for in
     * textContent.
     */
    private final String[] hyperLinkTexts;

    private final HookCheckBox hookCheckBox;
    private final StyleTextView stvProtocolStatement;
    private OnPrivateProtocolListener onPrivateProtocolListener;
    
    public PrivateProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        
        String hyperLinkText = null;
        // Without attrs, all colors and sizes keep the int default of 0 and only the built-in
        // texts apply.
        if (attrs != null) {
            // Fallback sizes: 6dp padding, a 30dp box side and 14dp text, truncated to whole
            // pixels.
            int dpCbDefP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            int dpCbDefS = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
            int dp14 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
            
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PrivateProtocolView);

            cbBgColorDef = ta.getColor(0, Color.WHITE);
            cbBgColorSel = ta.getColor(1, Color.parseColor("#0080ff"));

            cbSize = ta.getDimensionPixelSize(4, dpCbDefS);
            cbPadding = ta.getDimensionPixelSize(3, dpCbDefP);
            
            textContent = ta.getString(8);

            textColor = ta.getColor(7, Color.parseColor("#999999"));
            textSize = ta.getDimensionPixelSize(9, dp14);
            
            hyperLinkColor = ta.getColor(5, Color.parseColor("#333333"));
            hyperLinkText = ta.getString(6);
            noCheckedTip = ta.getString(2);
            ta.recycle();
        }

        if (BaseUtil.isEmpty(textContent)) {
            textContent = "我已阅读并同意《用户协议》和《隐私政策》";
        }

        if (BaseUtil.isEmpty(noCheckedTip)) {
            noCheckedTip = "请勾选并同意隐私政策和用户协议";
        }
        
        if (BaseUtil.isEmpty(hyperLinkText)) {
            hyperLinkTexts = new String[]{"《用户协议》", "《隐私政策》"};
        } else {
            hyperLinkTexts = hyperLinkText.split(",");
        }
        
        hookCheckBox = new HookCheckBox(context);
        hookCheckBox.setCheckCircleColor(cbBgColorSel);
        hookCheckBox.setUncheckCircleColor(cbBgColorDef);
        // The hook is given the same color as the unchecked circle.
        hookCheckBox.setCheckHookColor(cbBgColorDef);
        hookCheckBox.setPadding(cbPadding, cbPadding, cbPadding, cbPadding);
        
        // A square box cbSize pixels on each side; the padding set above shrinks the drawn area
        // inside it.
        LinearLayout.LayoutParams lpProtocolStatement = new LinearLayout.LayoutParams(cbSize, cbSize);
        addView(hookCheckBox, lpProtocolStatement);
        
        stvProtocolStatement = new StyleTextView(context);
        stvProtocolStatement.setText(textContent);
        stvProtocolStatement.setTextColor(textColor);
        stvProtocolStatement.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(stvProtocolStatement);
        // Runs after both children exist, because it attaches spans to the text view and a
        // listener to the box.
        setProtocolStatement();
    }
    
    public void setOnPrivateProtocolListener(OnPrivateProtocolListener onPrivateProtocolListener) {
        this.onPrivateProtocolListener = onPrivateProtocolListener;
    }

    /**
     * Each call has side effects: it hides the soft keyboard for the focused view and toasts
     * noCheckedTip when unchecked. The context is cast to Activity.
     */
    public boolean isChecked() {
        View view = ((Activity) getContext()).getCurrentFocus();
        if (view != null) {
            HolderUtil.hideKeyBoard(getContext(), view);
        }

        if (!hookCheckBox.isCheck()) {
            ToastUtils.showShort(noCheckedTip);
        }
        return hookCheckBox.isCheck();
    }

    public void setChecked(boolean isChecked) {
        hookCheckBox.setCheck(isChecked);
    }
    
    private void setProtocolStatement() {
        // Starts at 9999 and drops to the smallest link position, so the prefix ends where the
        // first link starts. With the built-in text, 《用户协议》 starts at 7, so the prefix is 我已阅读并同意.
        int cbAppendTextIndex = 9999;
        ArrayList<Integer> hyperLinkTextIndexList = new ArrayList<>();
        HashMap<Integer, String> hyperLinkTextMap = new HashMap<>();
        
        for (int i = 0; i < hyperLinkTexts.length; i++) {
            String hyperLinkText = hyperLinkTexts[i];
            int index = textContent.indexOf(hyperLinkText);
            hyperLinkTextIndexList.add(index);
            // The map is keyed by position; two phrases found at the same position leave only the
            // later one in it.
            hyperLinkTextMap.put(index, hyperLinkText);
            cbAppendTextIndex = Math.min(cbAppendTextIndex, index);
        }

        // Text before the first hyperlink toggles the checkbox when tapped
        String cbAppendText = textContent.substring(0, cbAppendTextIndex);
        stvProtocolStatement.setHyperlink(cbAppendText, 0, Typeface.NORMAL,
                new StyleTextView.HyperlinkListener() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }

                    @Override
                    public void onClick(View widget) {
                        hookCheckBox.setCheck(!hookCheckBox.isCheck());
                    }
                });
        
        // After sorting, the index reported to the listener follows position in the text, not
        // order in the attribute. With links 《隐私政策》,《用户协议》 and the built-in text, 《用户协议》 is
        // reported as 0.
        Collections.sort(hyperLinkTextIndexList);
        for (int i = 0; i < hyperLinkTextIndexList.size(); i++) {
            Integer hyperLinkTextIndex = hyperLinkTextIndexList.get(i);
            String hyperLinkText = hyperLinkTextMap.get(hyperLinkTextIndex);
            // Copied into a local so the anonymous listener can capture it.
            int hyperLinkIndex = i;
            stvProtocolStatement.setHyperlink(hyperLinkText, hyperLinkColor, Typeface.BOLD,
                    new StyleTextView.HyperlinkListener() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                        }

                        @Override
                        public void onClick(View widget) {
                            if (onPrivateProtocolListener != null) {
                                onPrivateProtocolListener.onClick(hyperLinkText, hyperLinkIndex);
                            }
                        }
                    });
        }

        // Forwards each check change the box reports, but only while a listener is set.
        hookCheckBox.setOnCheckChangeListener(isCheck -> {
            if (onPrivateProtocolListener != null) {
                onPrivateProtocolListener.onCheckboxChange(isCheck);
            }
        });
    }

    public interface OnPrivateProtocolListener {
        void onCheckboxChange(boolean isCheck);
        void onClick(String text, int index);
    }
}
