/*
 * Forwards NestedScrollView's own scroll offsets to one public, replaceable listener. Each setter
 * builds a listener that tints a given view from the vertical offset, and setTaskListener also
 * drives another view's alpha. Whichever setter runs last wins, and nothing is forwarded while the
 * field is null.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    public OnScrollChangedListener listener;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // A NestedScrollView keeps real scroll values, unlike the RecyclerView variant, so l,
            // t, oldl and oldt pass through unchanged.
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
                // The tint is white and is updated only for offsets 0 to 99, with the alpha
                // halved: scrollY 80 over top plus height 160 gives 0.5, so 127 / 2 = 63. Above 99
                // the last colour stays.
                if (scrollY < 100 && scrollY >= 0) {
                    //获取滚动的百分百
                    float persent = scrollY * 1.0f / (v.getTop() + v.getMeasuredHeight());
                    //根据百分百设置color的透明度
                    int color = Color.argb((int) (255 * persent) / 2, 255, 255, 255);
                    v.setBackgroundColor(color);
                }

            }
        };
    }

    public void setTaskListener(View v, View vs) {
        this.listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldl, int oldt) {
                // From 400 up the tint is a fixed alpha 50 black and vs is fully opaque. Below
                // that, the alpha is half the scrolled share of v's bottom edge, as in
                // setListener.
                if (scrollY >= 400) {
                    int color = Color.argb(50, 0, 0, 0);
                    v.setBackgroundColor(color);
                    vs.setAlpha(1.0f);
                } else if (scrollY >= 0) {
                    //获取滚动的百分百
                    float persent = scrollY * 1.0f / (v.getTop() + v.getMeasuredHeight());
                    //根据百分百设置color的透明度
                    int alpha = (int) (255 * persent) / 2;
                    int color = Color.argb(alpha, 0, 0, 0);
                    v.setBackgroundColor(color);
                    vs.setAlpha(alpha);
                }
            }
        };

    }
}
