/*
 * Shows a countdown across its child TextViews and drives it with an Android CountDownTimer.
 * setTime stores the total and shows it; start launches the timer, whose ticks show the time left
 * and notify the listener, and whose finish calls stop to show zero. pause cancels the timer and
 * keeps the last remaining time in newTime, and resume restarts from that value. In date format
 * the formatTime text is split at the colons and at the day marker, the parts go into the children
 * at indices 0, 2, 4 and so on, and the last child can hold milliseconds.
 */
package com.telvito.qyyz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvito.qyyz.R;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  倒计时控件
 */
public class CountdownLayout extends LinearLayout {
    /**
     * Only setIsShowZeroHour changes this; when it is false, an hour field starting with "00" is
     * dropped, so the minutes move to child 0.
     */
    private boolean isShowZeroHour = true;
    private boolean isShowDay;
    /**
     * Remaining milliseconds from the last tick, kept so resume can continue from that point after
     * pause.
     */
    private long newTime;
    private CountDownTimer countDownTimer;
    private OnCountdownListener listener;
    private long sumTimeMs;


    private boolean isPause;
    private boolean isShowMs;

    private boolean isShowDateFormat;
    private int showMsBit;

    public CountdownLayout(Context context) {
        this(context, null);
    }

    public CountdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化
        if(attrs != null){
            // Attributes are read only when attrs is given; the one-argument constructor leaves
            // Java defaults, such as false for isShowDateFormat and 0 for showMsBit.
            TypedArray ty = context.obtainStyledAttributes(attrs, R.styleable.CountdownLayout);
            isShowDay = ty.getBoolean(R.styleable.CountdownLayout_isShowDay,false);
            isShowMs = ty.getBoolean(R.styleable.CountdownLayout_isShowMs,false);
            showMsBit = ty.getInt(R.styleable.CountdownLayout_showMSbit,3);
            isShowDateFormat = ty.getBoolean(R.styleable.CountdownLayout_isShowDateFormat,true);
            ty.recycle();
        }
        // The millisecond field shows at most three digits.
        if(showMsBit > 3){
            showMsBit = 3;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after XML inflation has added the children, so the zero time can be written into
        // them.
        setTime(0);
    }

    private void startTimerTask(long timeMs) {
        // If a timer is running or the time is not positive, nothing happens; the caller must stop
        // or pause first to clear the timer.
        if(countDownTimer != null || timeMs <=0 ) {
            return;
        }
        // Ticks every 10 ms when milliseconds are shown, and every second otherwise.
        final long interval = isShowMs ? 10:1000;
        countDownTimer = new CountDownTimer(timeMs,interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                newTime = millisUntilFinished;
                if(isShowDateFormat){
                    setViewTime(millisUntilFinished);
                }else{
                    ((TextView)getChildAt(0)).setText(String.valueOf(millisUntilFinished / 1000));
                }
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }
            @Override
            public void onFinish() {
                // stop sets the timer to null, which lets a later start create a new one.
                stop();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }
    private <T> T[] arrayMerge(T[] array1, T[] array2) {
        if (array1 != null && array2 != null) {
            // The new array takes its element type from array1's first element; a null argument
            // gives null.
            T[] arrayCopy = (T[]) Array.newInstance(array1[0].getClass(), array1.length + array2.length);
            System.arraycopy(array1, 0, arrayCopy, 0, array1.length);
            System.arraycopy(array2, 0, arrayCopy, array1.length, array2.length);
            return arrayCopy;
        } else {
            return null;
        }
    }

    /**
     * 设置显示的时间
     * @param millisUntilFinished 毫秒数
     */
    private void setViewTime(long millisUntilFinished) {
        if (millisUntilFinished <= 0) {
            // A negative remainder shows as zero, and only whole seconds go to formatTime; the
            // part under a second is used further down.
            millisUntilFinished = 0;
        }
        String allTime = formatTime(millisUntilFinished / 1000);
        String[] times = allTime.split(":");
        if (times.length > 0) {
            if (times[0].contains("天")) { //如果 含有天
                // Example: "2天03:04:05" splits into ["2", "03"] and ["2天03", "04", "05"]; the
                // remaining ["04", "05"] are merged to ["2", "03", "04", "05"], which reach the
                // value slots in order if the layout has enough children.
                String day = times[0];
                String[] dayHour = day.split("天");
                String[] timeArray = arrayMerge(dayHour, Arrays.copyOfRange(times, 1, times.length));
                for (int i = 0; i < timeArray.length; i++) {
                    View child = getChildAt(i * 2);
                    if (child instanceof TextView) {
                        ((TextView) child).setText(timeArray[i]);
                    }
                }
            } else {
                // e.g. "00:04:05" with zero hours hidden becomes ["04", "05"], written to children
                // 0 and 2.
                if (!isShowZeroHour && times[0].startsWith("00")) {
                    List list = Arrays.asList(times);
                    ArrayList<String> list1 =new ArrayList<>(list);
                    list1.remove(0);
                    times = list1.toArray(new String[0]);
                }
                for (int i = 0; i < times.length; i++) {
                    View child = getChildAt(i * 2) ;
                    if (child instanceof TextView) {
                        ((TextView) child).setText(times[i]);
                    }
                }
            }

            // 设置毫秒数
            if(isShowMs && getChildCount() > times.length){
                // The last child holds milliseconds, padded and then cut to showMsBit digits: with
                // 2, 345 ms formats as "345" and shows "34", and 5 ms formats as "05".
                int index = getChildCount() -1;
                View mill = getChildAt(index);
                if(mill instanceof TextView){
                    String sp;
                    if(showMsBit == 3){
                        sp = "000";
                    }else if(showMsBit == 2){
                        sp = "00";
                    }else{
                        sp = "0";
                    }
                    DecimalFormat decimalformat = new DecimalFormat(sp);
                    String s = decimalformat.format(millisUntilFinished % 1000);
                    ((TextView) mill).setText(s.substring(0,showMsBit));
                }
            }
        }
    }

    /**
     * 时间监听
     * @param listener
     */
    public void setOnCountdownListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 设置时间
     * @param sumTimeMs 毫秒数
     * @return
     */
    public CountdownLayout setTime(long sumTimeMs) {
        // Stores the total for start and shows it at once; a running timer is not changed.
        this.sumTimeMs = sumTimeMs;
        if(isShowDateFormat){
            setViewTime(sumTimeMs);
        }else{
            ((TextView)getChildAt(0)).setText(String.valueOf(sumTimeMs / 1000));
        }
        return this;
    }

    public CountdownLayout setIsShowDay(boolean day) {
        isShowDay = day;
        return this;
    }

    public CountdownLayout setIsShowZeroHour(boolean show) {
        isShowZeroHour = show;
        return this;
    }

    public CountdownLayout setIsShowMs(boolean show) {
        isShowMs = show;
        return this;
    }

    public CountdownLayout setShowDateFormat(boolean show) {
        isShowDateFormat = show;
        return this;
    }

    /**
     * 开始
     */
    public void start() {
        // Nothing happens when the total is zero or the view is paused; after pause, resume is the
        // way to continue.
        if(sumTimeMs == 0){return;}
        if (isPause) {
            return;
        }
        startTimerTask(sumTimeMs);
    }

    /**
     * 停止
     */
    public void stop() {
        // Clears the pause, shows zero in the current format and cancels any timer, so start can
        // run again from sumTimeMs.
        isPause = false;
        if(isShowDateFormat){
            setViewTime(0);
        }else{
            ((TextView)getChildAt(0)).setText("0");
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // newTime keeps its last tick value, and isPause blocks start until stop clears it.
        isPause = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 重新开始定时器
     */
    public void resume() {
        if (isPause) {
            // Continues from the time left at the last tick; without an earlier pause this does
            // nothing.
            startTimerTask(newTime);//重新开始定时器
        }
    }

    public String formatTime(long time) {
        // Splits whole seconds into fields; e.g. 183845 s gives 2 days, 3 h, 4 min and 5 s. With
        // days hidden, the days fold into the hours and it prints "51:04:05".
        long day = time / 86400;
        long hour = time % 86400 / 3600;
        long minute = time % 86400 % 3600 / 60;
        long second = time % 86400 % 3600 % 60;
        StringBuilder sb = new StringBuilder();

        if (isShowDay) {
            if (day > 0) {
                sb.append(day).append("天");
            }
        } else if (day > 0) {
            hour += day * 24;
        }

        // Fields below 10 get a leading zero, and hours have no upper limit, so 100 or more prints
        // three digits.
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(String.format("%d:",  hour));
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(String.format("%d:",  minute));
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    public interface OnCountdownListener {
        /**
         *  每次计时回调
         * @param time 剩余毫秒数
         */
        void onTick(long time);

        /**
         * 结束
         */
        void onFinish();
    }
}
