/*
 * Turns a text view into a verification-code send button that counts down after a press and picks
 * the countdown back up when the view is recreated. A press that the listener allows stores a
 * start time in the default shared preferences, under a key built from the view's tag, and starts
 * a Timer whose ticks are posted to the UI thread to redraw the remaining count. onFinishInflate
 * reads that stored time back so a new view resumes where an earlier one stopped. Detaching
 * cancels the timer, and attaching starts it again if counting was still under way. isEnabled,
 * time and countdownTimer are the state all of these paths read and write.
 */
package com.telvito.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvito.qyyz.R;

import java.util.Timer;
import java.util.TimerTask;

public class CodeCountdownView extends AppCompatTextView {
    /**
     * Remaining count drawn by the next tick; each tick shows it and then takes one off.
     */
    private int time=0;
    private int totalTime;
    private String initHint="发送验证码";
    private String startHint="验证码(%d)s";
    private int startColor;
    private int initColor;
    private String endHint="重新发送";
    private int endColor;
    private OnCountdownListener listener;
    private Timer countdownTimer;
    /**
     * False while a countdown runs, which blocks new presses and tells onAttachedToWindow to
     * restart the timer.
     */
    private boolean isEnabled=true;
    private Context context;
    /**发送时间计时器 频率 s*/
    private int mPeriod;
    public void setOnCountdownListener(OnCountdownListener listener){
        this.listener=listener;
    }
    public CodeCountdownView(Context context){
        super(context);
        this.context=context;
    }
    public CodeCountdownView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.context=context;
        // Attributes are read by position in the styleable array; total time defaults to 60 and
        // the tick period to 1 second.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CodeCountdownView);
        totalTime=ta.getInt(7,60);
        time=totalTime;
        mPeriod=ta.getInt(4,1);//默认为1s
        // An absent or empty text attribute keeps the built-in hint.
        initHint=TextUtils.isEmpty(ta.getString(3))?initHint:ta.getString(3);
        startHint=TextUtils.isEmpty(ta.getString(6))?startHint:ta.getString(6);
        endHint=TextUtils.isEmpty(ta.getString(1))?endHint:ta.getString(1);
        initColor=ta.getColor(2,Color.WHITE);
        startColor=ta.getColor(5,Color.WHITE);
        endColor=ta.getColor(0,Color.WHITE);
        //回收TypedArray
        ta.recycle();
        setText(initHint);
        setTextColor(initColor);
        // The tag is the hosting context's class name, so views in contexts of the same class
        // share one stored start time.
        setTag(context.getClass().getName());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //倒计时实现
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        long currentTime=System.currentTimeMillis();
        // Defaulting to now makes the remainder equal totalTime, which falls into the reset
        // branch. Example: totalTime 60 and a start 15.4 s ago give 60 - 15 = 45, so counting
        // resumes at 45; a start 61 s ago gives -1 and resets.
        long startTime=sp.getLong(getTag()+".CountdownView.startTime",currentTime);
        int surplusTime=(int)(totalTime-(currentTime-startTime)/1000L);
        if (surplusTime>0 && surplusTime<(totalTime)){
            time=surplusTime;
            setText(String.format(startHint,surplusTime));
            setCountdown();
        }else {
            time=totalTime;
            isEnabled=true;
        }

    }
    private final void setCountdown(){
        // Only one timer may run, so a call while one exists does nothing.
        if (countdownTimer!=null)
            return;
        countdownTimer=new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so view changes are posted to the UI
                // thread.
                post(()->{
                    if (time<=0){
                        // A tick already posted can run after the timer has been cleared, so it is
                        // checked before cancelling.
                        if (countdownTimer!=null)
                            countdownTimer.cancel();
                        countdownTimer=null;
                        //设置终止文字和颜色
                        setText(endHint);
                        setTextColor(endColor);
                        isEnabled=true;
                    }else{
                        String text=String.format(startHint,time);
                        //设置span
                        SpannableStringBuilder builder=new SpannableStringBuilder(text);
                        TextAppearanceSpan span1=new TextAppearanceSpan(null,0,(int)(getTextSize()+0.5f),ColorStateList.valueOf(startColor),null);
                        TextAppearanceSpan span2=new TextAppearanceSpan(null,0,(int)(getTextSize()+0.5f),ColorStateList.valueOf(initColor),null);
                        // The first span covers the number's digit count plus one characters; with
                        // time 45 that is characters 0 to 3 in startColor, and the rest gets
                        // initColor.
                        builder.setSpan(span1,0,String.valueOf(time).length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        builder.setSpan(span2,String.valueOf(time).length()+1,text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        setText(builder);
                        builder.clear();
                        isEnabled=false;
                        // One step per tick, that is one per mPeriod seconds.
                        time--;
                    }
                });
            }
        },0,mPeriod*1000L);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown whose timer was cancelled on detach, keeping the current time value.
        if (!isEnabled && countdownTimer==null)
            setCountdown();
    }
    @Override
    protected void onDetachedFromWindow() {
        if (countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer=null;
        }
        super.onDetachedFromWindow();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A countdown starts only from a press while idle, with a listener set whose
        // enabledCondition returns true.
        if (event.getAction()==MotionEvent.ACTION_DOWN && isEnabled && listener!=null && listener.enabledCondition()) {
            isEnabled=false;
            //使用sp保存状态
            SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit=sp.edit();
            // Stored so that onFinishInflate of a later view with the same tag can work out the
            // remaining time.
            edit.putLong(getTag()+".CountdownView.startTime",System.currentTimeMillis());
            edit.apply();
            // Reset first because the first tick fires at once and shows the full count.
            time=totalTime;
            setCountdown();
            listener.onCountdownListener(event,this);
        }
        // The base class result is returned whether or not a countdown started.
        return super.onTouchEvent(event);
    }
    /**
     * enabledCondition gates a press; onCountdownListener is called after the countdown has begun.
     */
    public interface OnCountdownListener{
        void onCountdownListener(MotionEvent event,View view);
        boolean enabledCondition();
    }
}
