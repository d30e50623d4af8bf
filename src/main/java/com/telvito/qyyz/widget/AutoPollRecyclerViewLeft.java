/*
 * Keeps a horizontal list gliding by scrollDistance pixels from a task that reposts itself. start
 * posts AutoPollTask after the interval, and each run smooth-scrolls and posts itself again while
 * running and canRun hold. onDestroy removes the pending post and sets the task to null, which
 * stops start from posting and makes any queued run return.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 文字公告滚动
 */

public class AutoPollRecyclerViewLeft extends RecyclerView {

    /**
     * 时间
     */
    private  int TIME_AUTO_POLL = 10;

    /**
     * 滑动距离
     */
    private int scrollDistance;
    /**
     * Handler定时任务
     */
    AutoPollTask autoPollTask = new AutoPollTask(this);

    public AutoPollRecyclerViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否运行
     */
    private boolean running;
    /**
     * 是否允许循环
     */
    private boolean canRun;

    /**
     * 以20毫秒间隔开始滚动
     * @param scrollDistance 每次滑动距离，-1 保持原值
     */
    public void start(int scrollDistance) {
        if (running) {
            stop(-1);
        }
        // This overload always sets a 20 ms interval in the field the task reads, which replaces
        // any interval from the two-argument overload.
        TIME_AUTO_POLL = 20;
        canRun = true;
        // -1 keeps the current distance; the field starts at 0, so nothing moves until a real
        // distance has been given once.
        if (scrollDistance != -1) {
            this.scrollDistance = scrollDistance;
        }
        running = true;
        if (autoPollTask == null) {
            return;
        }
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    /**
     * 以指定间隔开始滚动
     * @param scrollDistance 每次滑动距离，-1 保持原值
     * @param time 间隔毫秒数
     */
    public void start(int scrollDistance,int time) {
        if (running) {
            stop(-1);
        }
        // The given time becomes both the first delay and the interval for every later run.
        TIME_AUTO_POLL = time;
        canRun = true;
        if (scrollDistance != -1) {
            this.scrollDistance = scrollDistance;
        }
        running = true;
        if (autoPollTask == null) {
            return;
        }
        postDelayed(autoPollTask, time);
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        removeCallbacks(autoPollTask);
        autoPollTask = null;
    }

    public void stop(int position) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下
                if (running) {
                    stop(-1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // 手指离开
                if (canRun && !running) {
                    start(-1);
                }
                break;
        }

        return super.onTouchEvent(e);
    }

    /**
     * 静态任务，弱引用避免泄露
     */
    static class AutoPollTask implements Runnable {

        private final WeakReference<AutoPollRecyclerViewLeft> mReference;

        public AutoPollTask(AutoPollRecyclerViewLeft reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerViewLeft recyclerView = mReference.get();
            if(recyclerView.autoPollTask == null) {
                return;
            }
            if (recyclerView.running && recyclerView.canRun) {
                // Each run starts a new smooth scroll of scrollDistance pixels, then reposts after
                // TIME_AUTO_POLL, e.g. 20 ms with the one-argument start.
                recyclerView.smoothScrollBy(recyclerView.scrollDistance, 0);
                recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.TIME_AUTO_POLL);
            }
        }
    }

}
