/*
 * Hosts the open-box screen: a rotating decoration, a title, a back control that finishes the host
 * Activity, and an open button. The button plays an SVGA animation on press and reports the
 * release to a Listener. The host sets the listener and can lock the screen with setIsEnabled,
 * which gates the button and the back control through the shared isEnter flag.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.SVGAImageViewS;

public class OpenBoxView extends LinearLayout {

    TextView subtitle;
    View btn, llBack;
    Listener listener;
    /**
     * Gates listener calls on release. It starts true so the button works before setIsEnabled is
     * ever called.
     */
    boolean isEnter = true;


    public OpenBoxView(Context context) {
        super(context);
        initView(context);
    }

    public OpenBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OpenBoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The null check only matters if the inflated layout has no subtitle view, since every
     * constructor runs initView first.
     */
    public void setTitle(String title, Typeface typeface) {
        if (subtitle != null) {
            subtitle.setText(title);
            subtitle.setTypeface(typeface);
        }
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_open_box_view_layout, this);
        View animate = view.findViewById(R.id.animate);
        subtitle = view.findViewById(R.id.subtitle);

        Animation circle_anim = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        circle_anim.setInterpolator(interpolator);
        animate.startAnimation(circle_anim);
        SVGAImageViewS svgaImageView = view.findViewById(R.id.svgOpenBox);
        btn = view.findViewById(R.id.btn);
        llBack = view.findViewById(R.id.llBack);

        View bar = view.findViewById(com.xm.cxmkj.R.id.bar);

        // The spacer bar is resized to the status bar height so the content below it starts under
        // the system status bar.
        ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        bar.setLayoutParams(layoutParams);

        // The context passed to the constructor must be an Activity, or this click throws
        // ClassCastException.
        llBack.setOnClickListener(v -> {
            Activity activity = (Activity) context;
            activity.finish();
        });


        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs. The animation starts on press, and the listener fires on release only while
        // isEnter is true and a listener is set.
        btn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                svgaImageView.setVisibility(VISIBLE);
                svgaImageView.star(() -> {
                    svgaImageView.setVisibility(GONE);
                    return null;
                });
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isEnter && listener != null) {
                    listener.onClick();
                }
            }
            return false;
        });
    }

    /**
     * Locks or unlocks the screen: it updates isEnter, shows or hides the back control, and
     * enables or disables the button.
     */
    public void setIsEnabled(boolean bool) {
        isEnter = bool;
        if (llBack != null) {
            llBack.setVisibility(bool ? VISIBLE : GONE);
        }

        if (btn != null) {
            btn.setEnabled(bool);
        }
    }

    public void setBackGone() {
        if (llBack != null) {
            llBack.setVisibility(GONE);
        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClick();
    }
}
