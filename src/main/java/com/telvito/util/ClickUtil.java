/*
 * Detects repeated back presses and clicks on one shared instance: a two-press exit window, a
 * long-press stage tracker over key repeats, a fast-click throttle and a single-versus-double
 * click splitter. All methods share its handler and fields. The back-press flag, the last accepted
 * click time and the click count therefore persist between calls until build is called with a
 * different value, which replaces the instance.
 */
package com.telvito.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Description: 存放重复点击处理
 */

public class ClickUtil {

    /**
     * Created without a Looper argument, so it posts to the thread that calls build; that thread
     * needs a Looper, usually the main thread.
     */
    private Handler mHandler = new Handler();

    private boolean isExit;
    private boolean isLongClickFinish;
    private long lastClickTime;
    private int clickSum = 0;

    private static ClickUtil instance;
    private static int tag;
    private ClickSumListener listener;

    private ClickUtil(){

    }

    public static ClickUtil build(int val){
        if (instance == null || tag != val) {
            instance = new ClickUtil();
            tag = val;
        }
        return instance;
    }

    /**
     * 退出判断
     */
    public boolean isExit(Activity activity, int keyCode){
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // The first back press opens a 2000 ms window; a second press inside it ends the task,
            // then the whole process after 100 ms. Both branches return true so the caller
            // consumes the back key; other keys return false.
            if (!isExit) {
                isExit = true;
                ToastUtils.showShort("再次点击退出");
                mHandler.postDelayed(()-> isExit = false, 2000);
                return true;
            }else {
                if (Build.VERSION.SDK_INT>=21) {
                    activity.finishAndRemoveTask();
                }else{
                    activity.finish();
                }
                activity.finishAffinity();
                mHandler.postDelayed(()-> System.exit(0), 100);
                return true;
            }
        }
        return false;
    }

    /**
     * 退出判断
     */
    public boolean isExit(int keyCode, ClickSumListener listener){
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Uses the same flag and 2000 ms window as the Activity overload, but the listener
            // decides what the first and second presses do.
            if (!isExit) {
                isExit = true;
                if (listener != null){
                    listener.onSingleClick();
                }
                mHandler.postDelayed(()-> isExit = false, 2000);
                return true;
            }else {
                if (listener != null){
                    listener.onDoubleClick();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 长按
     */
    public static final int LONG_CLICK_START = 0;
    public static final int LONG_CLICK_ING = -1;
    public static final int LONG_CLICK_FINISH = 1;
    public int longClick(KeyEvent event, int count){
        // With count 10: the first ACTION_DOWN gives LONG_CLICK_START, and repeats 1 to 9 or an
        // early release give LONG_CLICK_ING. Repeat 10 gives LONG_CLICK_FINISH, and any event
        // after that gives -999.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            isLongClickFinish = false;
            return LONG_CLICK_START;
        }else if(event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == count){
            isLongClickFinish = true;
            return LONG_CLICK_FINISH;
        }else{
            if (!isLongClickFinish) return LONG_CLICK_ING;
        }
        return -999;
    }

    /**
     * 快速点击
     */
    public boolean isFastClick(int ms) {
        boolean flag = false;
        long currClickTime = System.currentTimeMillis();
        // lastClickTime moves only on accepted clicks, so with ms 500, clicks at 0, 300 and 600 ms
        // are accepted, rejected and accepted; abs also covers a clock set back.
        if (Math.abs(currClickTime - lastClickTime) < ms) {
            flag = true;
        }else {
            lastClickTime = currClickTime;
        }
        return flag;
    }

    /**
     * 点击一次或两次
     */
    public void clickOneOrTwo(View view, ClickSumListener listener){
        // Clearing the handler cancels the pending 300 ms single-click callback, which is how a
        // second click becomes a double; it also drops any pending reset of the back-press flag.
        mHandler.removeCallbacksAndMessages(null);
        // The listener and the view's handler are set only once, and later listener arguments are
        // ignored. The handler counts the click itself and passes a non-null view so that click is
        // not counted twice.
        if (this.listener == null){
            this.listener = listener;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickSum++;
                        clickOneOrTwo(v, ClickUtil.this.listener);
                    }
                });
            }
        }
        if (view == null){
            clickSum++;
        }
        // The first setup call with a view leaves clickSum at 0 and fires nothing. One click then
        // waits 300 ms to count as single, and a second within that time fires a double at once.
        if(clickSum == 1){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickSum = 0;
                    if (ClickUtil.this.listener != null){
                        ClickUtil.this.listener.onSingleClick();
                    }
                }
            },300);
        }else if(clickSum == 2){
            clickSum = 0;
            if (ClickUtil.this.listener != null){
                ClickUtil.this.listener.onDoubleClick();
            }
        }
    }

    public interface ClickSumListener{
        void onSingleClick();
        void onDoubleClick();
    }

}
