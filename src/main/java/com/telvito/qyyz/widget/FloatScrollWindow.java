/*
 * Overlay window that holds a caller's view at a fixed dp size and lets the user drag it around
 * the screen. When a drag ends, it snaps to the left or right screen edge. The constructor
 * converts the sizes, builds the WindowManager.LayoutParams, adds the window and hides it, so
 * show() must be called before anything is visible. Touch handling writes to the shared wmParams
 * and pushes them with updateViewLayout. The drag state is carried in isScroll and the touch-start
 * fields across ACTION_DOWN, ACTION_MOVE and ACTION_UP, and destroy() takes the window off the
 * WindowManager.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class FloatScrollWindow extends FrameLayout {


    /**
     * Edge codes for updateViewPosition(int): LEFT and RIGHT set the window x, while TOP and
     * BOTTOM set its y.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BOTTOM = 4;

    /**
     * Screen size in pixels, read once from the display metrics in the constructor and used by the
     * snap and drag math.
     */
    private int screenWidth;
    private int screenHeight;
    private final int width;
    private final int height;

    /**
     * Last raw screen touch coordinates, refreshed at the start of every touch event.
     */
    private float x;
    private float y;
    /**
     * Touch point inside the view at ACTION_DOWN, so the grabbed spot stays under the finger while
     * dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    /**
     * Becomes true once a move passes the drag threshold and is cleared on ACTION_UP.
     */
    private boolean isScroll;
    /**
     * When set, the release snap goes to this side instead of the nearer one.
     */
    private boolean isLeft;
    private boolean isRight;

    public FloatScrollWindow(@NonNull Context context, View view, int widthDp, int heightDp) {
        super(context);

        // Converts dp to pixels and rounds to the nearest pixel, e.g. 60dp at density 3 gives 180.
        width = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, widthDp, context.getResources().getDisplayMetrics()) + 0.5f);
        height = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics()) + 0.5f);

        LayoutParams flp = new LayoutParams(width, height);
        //把传入的view放进悬浮窗
        addView(view, flp);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        Point point = new Point(w_screen, h_screen);

        screenWidth = point.x;
        screenHeight = point.y;

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //生成定义window的属性的对象
        wmParams = new WindowManager.LayoutParams();
        //设置window类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置window的格式为透明
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.gravity = Gravity.START | Gravity.TOP;//以屏幕左上角为坐标原点
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //不抢夺焦点

        //设置悬浮窗口长宽数据
        wmParams.width = width;
        wmParams.height = height;

        // Starts at the left edge (x stays 0), a quarter of the free vertical space down, e.g. a
        // 2000 px screen and a 200 px window give y 450.
        wmParams.y = (screenHeight - height) >> 2;

        wm.addView(this, wmParams);

        // The window is attached but invisible until show() is called.
        hide();
    }

    public void show() {
        // isShown() is true only when this view and all its ancestors are visible and attached, so
        // an already visible window returns early.
        if (isShown()) {
            return;
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }


    public void destroy() {
        hide();
        // After this the window is detached, and show() alone will not bring it back.
        wm.removeViewImmediate(this);
    }

    /**
     * If both flags are true, autoView snaps to the left.
     */
    public void setSingleSide(boolean left, boolean right) {
        isLeft = left;
        isRight = right;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX/getY are relative to the view, giving the grab offset inside it.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;

            // A move turns into a drag only after the finger leaves the start point by more than a
            // third of the view width or height, e.g. 60 px for a 180 px wide view; from then on
            // every move follows the finger.
            case MotionEvent.ACTION_MOVE:
                //移动太短，则不处理
                if (isScroll) {
                    updateViewPosition();
                } else if (Math.abs(mTouchStartX - event.getX()) > width / 3 ||
                        Math.abs(mTouchStartY - event.getY()) > height / 3) {
                    updateViewPosition();
                } else {
                    break;
                }
                isScroll = true;
                break;

            case MotionEvent.ACTION_UP:
                // Releasing after a drag snaps to an edge, while a tap without a drag leaves the
                // window where it is.
                if (isScroll) {
                    //放在边界
                    autoView();
                }
                isScroll = false;
                mTouchStartX = mTouchStartY = 0f;
                break;
        }
        // Every event is consumed, so this view keeps receiving the gesture it starts.
        return true;
    }

    private void autoView() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        if (isLeft || isRight) {
            if (isLeft) {
                updateViewPosition(LEFT);
            } else {
                updateViewPosition(RIGHT);
            }
            return;
        }
        // x轴移动左右滑动选择
        if (location[0] < screenWidth / 2 - getWidth() / 2) {
            // Snaps left if the window's on-screen x is left of the position that would center it,
            // e.g. a 1080 px screen and a 200 px window give a threshold of 440: x 300 snaps to 0,
            // x 500 snaps to 880.
            updateViewPosition(LEFT);
        } else {
            updateViewPosition(RIGHT);
        }

    }

    private void updateViewPosition(int location) {
        switch (location) {
            case LEFT:
                wmParams.x = 0;
                break;
            case RIGHT:
                wmParams.x = screenWidth - width;
                break;
            case TOP:
                wmParams.y = 0;
                break;
            case BOTTOM:
                wmParams.y = screenHeight - height;
                break;
            // An unknown code changes nothing but still re-applies the layout.
            default:
                break;
        }
        wm.updateViewLayout(this, wmParams);
    }

    private void updateViewPosition() {
        // The window origin is the finger position minus the grab offset, and y is lifted by a
        // further 1/25 of the screen height, e.g. 80 px on a 2000 px screen.
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY - screenHeight / 25);
        wm.updateViewLayout(this, wmParams);
    }

}
