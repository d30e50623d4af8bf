/*
 * Plays a guide video from the URL that getInstance stores, with a play/pause toggle, a seek bar
 * and elapsed and total time labels. ivPlay's selected state holds the wanted play state: clicks
 * flip it and startOrStopPlay brings the VideoView in line, while onPrepared and onCompletion set
 * it directly. During playback a 500 ms timer moves the seek bar and elapsed label; it starts with
 * playback and stops on each pause path. The bar's max is the duration in whole seconds, set once
 * the video is prepared.
 */
package com.telvito.qyyz.widget.dialog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.core.http.DefaultObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GuideDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    @BindView(R.id.videoPlayer)
    VideoView videoPlayer;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvSeek)
    TextView tvSeek;
    @BindView(R.id.tvDuration)
    TextView tvDuration;

    private static final String GUIDE_URL = "guideUrl";
    /**
     * Holds the latest timer subscription so stopTimer can dispose it before a restart or on a
     * pause.
     */
    private Disposable timer;

    public static GuideDialog getInstance(String guideUrl) {
        Bundle args = new Bundle();
        args.putString(GUIDE_URL, guideUrl);
        GuideDialog fragment = new GuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_guide;
    }

    @Override
    protected void initEvents() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            String guideUrl = arguments.getString(GUIDE_URL);
            // With an empty URL no listeners are attached and no path is set, so onPrepared never
            // runs.
            if (TextUtils.isEmpty(guideUrl)) return;
            seekBar.setOnSeekBarChangeListener(this);
            videoPlayer.setOnPreparedListener(this);
            videoPlayer.setOnCompletionListener(this);
            videoPlayer.setOnErrorListener(this);
            videoPlayer.setVideoPath(guideUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only if ivPlay is still selected, as it stays after onPause pauses the
        // video.
        startOrStopPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // ivPlay keeps its selection here so that onResume can resume playback.
        if (ivPlay.isSelected()) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                stopTimer();
            }
        }
    }

    @Override
    protected float getDim() {
        return 0.4f;
    }

    @OnClick({R.id.layoutPlay, R.id.ivClose, R.id.videoPlayer})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.layoutPlay) {
            // Tapping layoutPlay and tapping the video both flip the wanted state and apply it.
            ivPlay.setSelected(!ivPlay.isSelected());
            startOrStopPlay();
        } else if (id == R.id.videoPlayer) {
            ivPlay.setSelected(!ivPlay.isSelected());
            startOrStopPlay();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // On completion the player goes back to the start, paused and unselected, so the next tap
        // plays from 0.
        tvSeek.setText("00:00");
        mp.seekTo(0);
        seekBar.setProgress(0);
        ivPlay.setSelected(false);
        mp.pause();
        stopTimer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so VideoView shows no error dialog and
        // onCompletion is not called.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        tvSeek.setText("00:00");
        // The seek-complete listener is attached here because the MediaPlayer is only handed over
        // once the video is prepared.
        mp.setOnSeekCompleteListener(this);
        // Sets the bar's max and total label before the progress is reset.
        modifyText();
        seekBar.setProgress(0);
        // Selecting ivPlay and starting makes the video play as soon as it is ready.
        ivPlay.setSelected(true);
        videoPlayer.start();
        startTimer();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    /**
     * The player is only touched when its state differs from ivPlay, so repeated calls neither
     * restart the video nor stack timers.
     */
    private void startOrStopPlay() {
        if (ivPlay.isSelected()) {
            if (!videoPlayer.isPlaying()) {
                videoPlayer.start();
                startTimer();
            }
        } else {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                stopTimer();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing during a drag stops the timer from moving the thumb; ivPlay stays selected, so
        // onStopTrackingTouch resumes playback.
        if (ivPlay.isSelected()) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                stopTimer();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null == videoPlayer) return;
        int duration = videoPlayer.getDuration();
        // Duration is 0 before the video is prepared, and returning here avoids the division
        // below.
        if (duration == 0) return;
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        // Maps bar seconds to milliseconds: with a duration of 95,000 ms the max is 95, so
        // progress 30 seeks to 30 * 95000 / 95 = 30,000 ms.
        videoPlayer.seekTo(Float.valueOf(progress * 1f * duration / max).intValue());
        startOrStopPlay();
    }

    private void modifyText() {
        // Whole seconds, truncated: 125,400 ms becomes 125 s, and the label shows "/02:05".
        int duration = videoPlayer.getDuration() / 1000;
        seekBar.setMax(duration);
        int seconds = duration % 60;
        int mins = duration / 60;
        StringBuilder time = new StringBuilder();
        time.append("/");
        // Pads minutes to two digits; 100 minutes or more prints every digit.
        if (mins < 10) {
            time.append("0");
        }
        time.append(mins);
        time.append(":");
        if (seconds < 10) {
            time.append("0");
        }
        time.append(seconds);
        tvDuration.setText(time.toString());
    }

    @Override
    protected boolean enableCancelable() {
        return false;
    }

    private void startTimer() {
        stopTimer();
        // The first tick fires at once, then one fires every 500 ms, delivered on the main thread.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Storing the subscription is what lets stopTimer cancel this timer.
                        timer = d;
                    }

                    @Override
                    protected void onSuccess(Long data) {
                        if (null == videoPlayer) return;
                        long duration = videoPlayer.getDuration();
                        if (duration != 0) {
                            // Converts the position to bar units: max 95, position 30,500 ms and
                            // duration 95,000 ms give 30. The bar only moves forward here, and a
                            // lower value leaves it unchanged.
                            int progress = Float.valueOf(1.0f * seekBar.getMax() * videoPlayer.getCurrentPosition() / duration).intValue();
                            if (progress >= seekBar.getProgress()) {
                                seekBar.setProgress(progress);
                            }
                        }
                        // Elapsed label in mm:ss from the current position: 65,000 ms shows
                        // "01:05".
                        long time = videoPlayer.getCurrentPosition() / 1000;
                        long seconds = time % 60;
                        long minutes = time / 60;
                        StringBuilder second = new StringBuilder();
                        if (minutes < 10) second.append("0");
                        second.append(minutes);
                        second.append(":");
                        if (seconds < 10) second.append("0");
                        second.append(seconds);
                        tvSeek.setText(second.toString());
                    }
                });
    }

    private void stopTimer() {
        if (null != timer && !timer.isDisposed()) {
            timer.dispose();
        }
    }
}
