/*
 * Callers share one instance, and every play call releases the current player before making a new
 * one.
 */
package com.pelralia.home.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 全局唯一的音频播放器：播放网络地址或本地文件（playOnline），或 raw 资源（playMp3）。
 * 每次播放前先释放上一个；player 在没有播放内容时为 null。
 */
public class SoundUtils {
    private static final SoundUtils INSTANCE = new SoundUtils();
    private MediaPlayer player;

    public static SoundUtils getInstance() {
        return INSTANCE;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void playOnline(String url) {
        playOnline(url, null);
    }

    /** 异步准备，准备好后开始播放；播放完成回调 listener */
    public void playOnline(String url, MediaPlayer.OnCompletionListener listener) {
        stop();
        // A null or empty url just stops playback and leaves player null.
        if (url == null || url.isEmpty()) return;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(url);
        } catch (Exception e) {
            Log.e("SoundUtils", "无法播放: " + url, e);
            // A player whose source cannot be set is released and never stored.
            mp.release();
            return;
        }
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.setOnCompletionListener(listener);
        mp.prepareAsync();
        // player is stored while still preparing, so stop can release it before playback starts.
        player = mp;
    }

    public void playMp3(Context context, int rawResId) {
        stop();
        // create returns null when the resource cannot be prepared, which leaves player null.
        player = MediaPlayer.create(context, rawResId);
        if (player != null) player.start();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
