/*
 * Turns RecyclerView scroll callbacks into content scroll offsets and hands them to one
 * replaceable listener. Each setter builds a listener that tints a given view's background by how
 * far the content has scrolled, and setTaskListener also changes a second view's alpha. Calling a
 * setter discards whatever listener was set before, so only the last one takes effect.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.utils.flow.LogUtils;

public class ObservableRecycler extends RecyclerView {

    /**
     * Public and nullable; while it is null, scroll changes are not forwarded. Each setter
     * overwrites it.
     */
    public OnScrollChangedListener listener;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public ObservableRecycler(Context context) {
        super(context);
    }

    public ObservableRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so the view's own scroll handling is done before the listener sees the
        // new offsets. A RecyclerView's own scroll position stays 0, so the listener gets the
        // content's scroll offsets, moved by the same deltas.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            int x = computeHorizontalScrollOffset();
            int y = computeVerticalScrollOffset();
            // The old offsets are rebuilt as the current offset minus the delta: with y = 300, t =
            // 20 and oldt = 0, the listener gets 300 as the new value and 280 as the old one.
            listener.onScrollChanged(x, y, x - l + oldl, y - t + oldt);
        }
    }

    public OnScrollChangedListener getListener() {
        return listener;
    }

    public void setListener(View v) {
        this.listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldl, int oldt) {
                LogUtils.d("---------------sssssss-------------aaa--- scrollX :" + scrollX + "scrollY:" + scrollY +
                        "oldl:" + oldl + "oldt:" + oldt);
                // Only offsets 0 to 99 update the tint, so past that the last colour stays. Alpha
                // is the scroll as a share of v's bottom edge: with top 0, height 200 and scrollY
                // 50, the share is 0.25, which gives alpha 63 on white.
                if (scrollY < 100 && scrollY >= 0) {
                    //获取滚动的百分百
                    float persent = scrollY * 1.0f / (v.getTop() + v.getMeasuredHeight());
                    //根据百分百设置color的透明度
                    int color = Color.argb((int) (255 * persent), 255, 255, 255);
                    v.setBackgroundColor(color);
                }

            }
        };
    }

    public void setTaskListener(View v, View vs) {
        this.listener = new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldl, int oldt) {
                // From 400 up the tint is fixed at alpha 50 black. Below that, alpha is half the
                // scrolled share of v's bottom edge: scrollY 100 over top plus height 200 gives
                // 127 / 2 = 63. Negative offsets change nothing.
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
