/*
 * Works like ObservableScrollView, passing NestedScrollView offsets straight to a single public
 * listener. Here setTaskListener uses a lower threshold and scales the second view's alpha into
 * the 0 to 1 range. Each setter call replaces the listener field, and forwarding is skipped while
 * it is null.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.telvito.qyyz.utils.flow.LogUtils;

public class ObservableScrollView1 extends NestedScrollView {

    public OnScrollChangedListener listener;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ObservableScrollView1(Context context) {
        super(context);
    }

    public ObservableScrollView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public OnScrollChangedListener getListener() {
        return listener;
    }

    public void setListener(View v) {
        this.listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldl, int oldt) {

            }
        };
    }

    public void setTaskListener(View v, View vs) {
        this.listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldl, int oldt) {
                // At 200 and above the tint is a fixed alpha 100 black and vs is fully opaque.
                // Below that, alpha is half the scrolled share of v's bottom edge and vs gets
                // alpha / 200. For example, scrollY 100 over top plus height 200 gives alpha 63,
                // so vs alpha is 0.315. Negative offsets change nothing.
                if (scrollY >= 200) {
                    int color = Color.argb(100, 0, 0, 0);
                    v.setBackgroundColor(color);
                    vs.setAlpha(1.0f);
                } else if (scrollY >= 0) {
                    //获取滚动的百分百
                    float persent = scrollY * 1.0f / (v.getTop() + v.getMeasuredHeight());
                    //根据百分百设置color的透明度
                    int alpha = (int) (255 * persent) / 2;
                    int color = Color.argb(alpha, 0, 0, 0);
                    v.setBackgroundColor(color);
                    LogUtils.d(" --------------- " + alpha);
                    vs.setAlpha(alpha / 200.0f);
                }
            }
        };

    }
}
