/*
 * Drives a play icon, seek bar and two time labels from the MediaPlayer of a bound VideoView. When
 * the video is prepared the player is captured, the bar's maximum is set to the duration in
 * milliseconds, playback starts and Handler message 1 refreshes the controls every 500 ms on the
 * main thread. Dragging the bar halts that loop and pauses, releasing resumes it, completion
 * queues message 2 to rewind, and releasePlay stops the loop and frees the player.
 */
package com.telvito.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvito.qyyz.R;

public class MediaPlayerControllerView extends ConstraintLayout {
    private ImageView ivPlay;
    private TextView tvProgress, tvMaxProgress;
    private SeekBar seekBar;
    private MediaPlayer mediaPlayer;
    private Handler handler;

    public MediaPlayerControllerView(Context context) { this(context, null); }

    public MediaPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.layout_media_player_controller, this);
        initView();

        // Message 1 posts itself again after each refresh, so the loop only ends when
        // removeCallbacksAndMessages clears the queue.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 1) {
                updateProgress();
                handler.sendEmptyMessageDelayed(1, 500);
            } else if (msg.what == 2) { stopPlay(); }
            return false;
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar is also moved in code by updateProgress and the buffering listener; the
                // fromUser filter keeps those moves from seeking the player. Progress is in
                // milliseconds because the maximum was set from getDuration.
                if (!fromUser || mediaPlayer == null) return;
                mediaPlayer.seekTo(progress);
                updateProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Clearing the queue stops the refresh loop so it does not pull the thumb back
                // while the user drags.
                handler.removeCallbacksAndMessages(null);
                pausePlay();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                resumePlay();
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        seekBar.setProgress(0);
        tvProgress.setText(showTimeMode((long) 0));
    }

    /*
     * 释放播放对象
     */
    public void releasePlay() {
        // Clears queued ticks first so no refresh reaches the player after it is released.
        handler.removeCallbacksAndMessages(null);
        stopPlay();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            // With the field null, the null checks elsewhere turn later calls into no-ops until a
            // new prepared callback supplies a player.
            mediaPlayer = null;
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        }
    }

    /**
     * 恢复播放
     */
    public void resumePlay() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void bindVideoView(VideoView videoView) {
        if (videoView == null) return;
        videoView.setOnPreparedListener(mp -> {
            MediaPlayerControllerView.this.mediaPlayer = mp;
            //获取视频持续时间
            int totalDuration = mp.getDuration();
            seekBar.setMax(totalDuration);
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            mediaPlayer.start();
            handler.sendEmptyMessageDelayed(1, 500);

            //缓冲
            mp.setOnBufferingUpdateListener((mp1, percent) -> {
                //二级缓冲进度
                seekBar.setSecondaryProgress(mp1.getDuration() * percent / 100);
                //播放进度
                seekBar.setProgress(mp1.getCurrentPosition());
            });
        });

        //播放错误的监听
        videoView.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error handled, so VideoView neither shows its own error
            // dialog nor calls the completion listener.
            return true;
        });

        //播放完成的监听
        videoView.setOnCompletionListener(mp -> {
            // Stops the refresh loop, then after 500 ms message 2 rewinds the player, the bar and
            // the label to zero.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(2, 500);
        });
    }

    /**
     * The bar gets milliseconds while the labels get whole seconds; any exception is printed and
     * swallowed, and the handler still reschedules the next tick.
     */
    private void updateProgress() {
        if (mediaPlayer == null) return;
        try {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            tvMaxProgress.setText(showTimeMode((long) mediaPlayer.getDuration() / 1000));
            tvProgress.setText(showTimeMode((long) mediaPlayer.getCurrentPosition() / 1000));
            ivPlay.setSelected(mediaPlayer.isPlaying());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats seconds as mm:ss, or hh:mm:ss when the hour is non-zero, wrapping at one day.
     * Example: 3725 gives 01:02:05; 90000 wraps to 3600 and gives 01:00:00; 0 gives 00:00.
     */
    private String showTimeMode(long currentSecond) {
        //86400是表示一天有多少秒
        //86400的时间戳/3600算出的小时
        long hour = currentSecond % 86400 / 3600;
        long minute = currentSecond % 86400 % 3600 / 60;
        long second = currentSecond % 86400 % 3600 % 60;

        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            if (hour < 10) sb.append("0");
            sb.append(hour);
            sb.append(":");
        }

        if (minute < 10) sb.append("0");
        sb.append(minute);
        sb.append(":");

        if (second < 10) sb.append("0");
        sb.append(second);

        return sb.toString();
    }

    private void initView() {
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvMaxProgress = (TextView) findViewById(R.id.tv_max_progress);

        tvProgress.setText(showTimeMode(0L));
        tvMaxProgress.setText(showTimeMode(0L));

        // Selected stands for playing: updateProgress sets it to isPlaying on each tick.
        ivPlay.setSelected(true);
        ivPlay.setOnClickListener(v -> {
            ivPlay.setSelected(!ivPlay.isSelected());
            if (mediaPlayer == null) return;
            if (ivPlay.isSelected()) resumePlay();
            else pausePlay();
        });
    }
}
