/*
 * Scrolls the list sideways in fixed steps from a task that reposts itself every 10 ms, and can
 * instead glide to a stop near a chosen item. start clears the stop flag and any stop target, then
 * posts AutoPollTask. Each run either scrolls 35 px and reposts, or, once stop(position,
 * layoutManager, itemWidth) has set a target, waits for a set item to be first visible,
 * smooth-scrolls a computed distance and stops reposting. Releasing a touch calls start again, and
 * stop() or onDestroy end the loop.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 *  文字弹幕
 */

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 循环时间间隔
     */
    private final int TIME_AUTO_POLL = 10;
    /**
     * 滑动距离
     */
    private final float scroll_x = 35;
    /**
     * 页面
     */
    int position = 0;
    /**
     * 是否停止循环
     */
    boolean stop = false;
    /**
     * 子项宽度
     */
    int itemWidth;
    /**
     * 布局管理器
     */
    LinearLayoutManager layoutManager;
    /**
     * 停止位置前的条目偏移数
     */
    private static int POSITION = 3;
    /**
     *  Handler 循环任务
     */
    AutoPollTask autoPollTask;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    private boolean running;

    private boolean canRun;

    /**
     *  开始循环
     */
    public void start() {
        stop = false;
        if (running) {
            // A position of -1 makes stop return at once, so this call changes nothing; the resets
            // below are what restart the loop.
            stop(-1, null, 0);
        }
        canRun = true;
        running = true;
        // Dropping the layout manager discards any earlier stop target, so the task goes back to
        // free scrolling.
        layoutManager = null;
        // Removing the task before posting it keeps only one copy of it queued.
        removeCallbacks(autoPollTask);
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    /**
     * 销毁时候调用
     */
    public void onDestroy() {
        // 移除回调
        removeCallbacks(autoPollTask);
        layoutManager = null;
        autoPollTask = null;
    }

    /**
     *  暂停
     * @param position 索引
     * @param layoutManager item布局管理器
     * @param itemWidth 子项宽度
     */
    public void stop(int position, LinearLayoutManager layoutManager, int itemWidth) {
        // -1 is the value that start and touch-down pass when they mean to leave the target
        // unchanged.
        if (position == -1) {
            return;
        }
        this.position = position;
        this.itemWidth = itemWidth;
        this.layoutManager = layoutManager;
    }

    /**
     * 暂停
     */
    public void stop() {
        stop = true;
    }

    /**
     *  触屏事件
     * @param e
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下
                if (running) {
                    stop(-1, null, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // 手指离开
                if (canRun) {
                    // Lifting the finger restarts free scrolling, which also discards any stop
                    // target set earlier.
                    start();
                }
                break;
        }

        return super.onTouchEvent(e);
    }

    /**
     *  Handler 循环任务
     */
    static class AutoPollTask implements Runnable {

        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            // stop() sets this flag, and the task then removes itself instead of reposting until
            // start clears the flag.
            if (recyclerView.stop) {
                recyclerView.removeCallbacks(recyclerView.autoPollTask);
            } else {
                if (recyclerView.layoutManager == null) {
                    // onDestroy sets the task to null, so a run already taken from the queue
                    // returns here without reposting.
                    if(recyclerView.autoPollTask == null) {
                        return;
                    }
                    if (recyclerView.running && recyclerView.canRun) {
                        recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.TIME_AUTO_POLL);
                        // Posting before scrolling keeps the 10 ms rhythm; scroll_x converts to 35
                        // pixels per step.
                        recyclerView.scrollBy((int) recyclerView.scroll_x, 0);
                    }

                } else {
                    // The glide starts when the item POSITION places before the target is first
                    // visible, e.g. target 10 waits for item 7. The distance is that item's left
                    // edge plus itemWidth × (1 + 2 × (POSITION − 1)); with left −20 and width 100
                    // that is −20 + 100 + 400 = 480 px, covered in 3500 ms.
                    if (recyclerView.position - POSITION == recyclerView.layoutManager.findFirstVisibleItemPosition()) {
                        View stopView = recyclerView.layoutManager.findViewByPosition(recyclerView.position - POSITION);
                        // 当前的视图item
                        int distance =  stopView.getLeft() + recyclerView.itemWidth + recyclerView.itemWidth * (POSITION - 1) * 2;
                        // 滑动
                        recyclerView.smoothScrollBy(distance, 0, null, 3500);
                        // 不再循环
                        recyclerView.removeCallbacks(recyclerView.autoPollTask);
                    } else {
                        if (recyclerView.running && recyclerView.canRun) {
                            recyclerView.postDelayed(recyclerView.autoPollTask, recyclerView.TIME_AUTO_POLL);
                            recyclerView.scrollBy((int) recyclerView.scroll_x, 0);
                        }
                    }
                }
            }
        }
    }

}
