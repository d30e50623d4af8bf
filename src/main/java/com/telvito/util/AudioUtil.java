/*
 * Keeps one player wrapper per string key, each holding at most one MediaPlayer built from an
 * asset, a raw resource or a file path. A caller runs one of the init methods first: it releases
 * any previous player, prepares a new one and returns the same object so playAudio can be chained.
 * On completion the caller's callback runs and then stopAudio releases the player and sets it to
 * null, so playAudio does nothing until the next init. The audioSwitch flag gates playAudio, and
 * setSwitch flips it and also resumes or pauses the current player.
 */
package com.telvito.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.util.HashMap;

/**
 * 播放音频工具类
 */

public class AudioUtil {
    /**
     * Entries are only ever added, never removed, so the same name returns the same object for as
     * long as the class stays loaded.
     */
    private static HashMap<String, AudioUtil> mpMap = new HashMap<>();
    private MediaPlayer mediaPlayer = null;
    /**
     * Shared across all names; getInstance overwrites it on every call and returns it.
     */
    private static AudioUtil instance;
    /**
     * Per instance: turning it off for one name leaves players under other names unaffected.
     */
    private boolean audioSwitch = true;//播放开关

    private AudioUtil() {

    }

    /**
     * 单例
     *
     * @param name mpMap的key，不可重复
     * @return AudioUtil 实例
     */
    public static AudioUtil getInstance(String name) {
        // The map is checked again inside the lock because another thread may insert the same name
        // between the first check and taking the lock.
        if (mpMap.get(name) == null) {
            synchronized (AudioUtil.class) {
                if (mpMap.get(name) == null) {
                    instance = new AudioUtil();
                    mpMap.put(name, instance);
                }
            }
        } else {
            instance = mpMap.get(name);
        }
        return instance;
    }

    /**
     * 初始化播放assets文件下音频
     *
     * @param fileName   文件名
     * @param isLoop     是否循环播放
     * @param completion 结束回调
     * @return 音频播放工具
     */
    public AudioUtil initAudioByAsset(Context context, String fileName, boolean isLoop, MediaPlayer.OnCompletionListener completion) {
        try {
            // The old player is reset and released before it is replaced.
            if (mediaPlayer != null) {
                // The old player is released before the new one is opened, so each instance never
                // holds two native players at once.
                mediaPlayer.reset();//把各项参数恢复到初始状态
                mediaPlayer.release();
                mediaPlayer = null;
            }
            AssetManager assetManager = context.getResources().getAssets();
            AssetFileDescriptor fileDescriptor = assetManager.openFd(fileName);

            mediaPlayer = new MediaPlayer();
            // Offset and length are passed because the descriptor refers to the package file that
            // holds many assets, and the clip starts partway through it.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());

            // prepare blocks until the player is ready; if it or openFd throws, the catch below
            // hands the partly built player to stopAudio.
            mediaPlayer.prepare();//配置player
            mediaPlayer.setLooping(isLoop);//是否循环播放

            // The caller's listener sees the player while it is still live, and only then is the
            // player released; with looping on, MediaPlayer does not fire completion, so the
            // player stays until stopped.
            mediaPlayer.setOnCompletionListener(mp -> {
                //播放完毕
                if (completion != null) {
                    completion.onCompletion(mp);
                }
                stopAudio();
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopAudio();
        }
        return this;
    }


    /**
     * Same release-and-replace flow as the asset variant, but the resource id is resolved through
     * openRawResourceFd and prepare runs last.
     */
    public AudioUtil initAudioByRaw(Context context, int resourceId, boolean isLoop, MediaPlayer.OnCompletionListener completion) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(resourceId);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            mediaPlayer.setLooping(isLoop);//是否循环播放

            mediaPlayer.setOnCompletionListener(mp -> {
                //播放完毕
                if (completion != null) {
                    completion.onCompletion(mp);
                }
                stopAudio();
            });
            // Closing is allowed here because MediaPlayer keeps its own handle once setDataSource
            // returns.
            fileDescriptor.close();
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            stopAudio();
        }
        return this;
    }

    /**
     * 初始化播放外部文件下音频
     */
    public AudioUtil initAudioByExternalFile(String filePath, boolean isLoop, MediaPlayer.OnCompletionListener completion) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();//把各项参数恢复到初始状态
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();

            // The path is handed straight to MediaPlayer, which opens it during setDataSource; a
            // bad path throws and lands in the catch.
            mediaPlayer.setDataSource(filePath);


            mediaPlayer.setLooping(isLoop);//是否循环播放

            mediaPlayer.setOnCompletionListener(mp -> {
                //播放完毕
                if (completion != null) {
                    completion.onCompletion(mp);
                }
                stopAudio();
            });
            mediaPlayer.prepare();//配置player
        } catch (Exception e) {
            e.printStackTrace();
            stopAudio();
        }
        return this;
    }

    /**
     * 单个播放assets文件下音频，不循环
     */
    public void playSingleAudio(Context context, String fileName) {
        // With no completion listener, the player is simply released when the clip ends.
        initAudioByAsset(context, fileName, false, null).playAudio();
    }

    /**
     * 是否处于播报状态
     */
    public boolean isPlaying() {
        // After stopAudio the player is null, so this returns false rather than calling into a
        // released player.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 播放音乐，开关打开且不在播放中时开始播放
     */
    public void playAudio() {
        // With the switch off, the prepared player is kept, so a later setSwitch(true) can still
        // start it.
        if (audioSwitch) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                // On a paused player start resumes from the paused position rather than from the
                // beginning.
                mediaPlayer.start();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Restarts the MediaPlayer to its uninitialized state after calling stop()
            mediaPlayer.reset();
            //Releases resources associated with this MediaPlayer object.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 设置播放开关
     */
    public void setSwitch(boolean on) {
        // Turning the switch on also starts the current player if it is prepared and idle, not
        // just future plays; turning it off pauses, it does not release.
        audioSwitch = on;
        if (audioSwitch) {
            playAudio();
        } else {
            pauseAudio();
        }
    }

}
