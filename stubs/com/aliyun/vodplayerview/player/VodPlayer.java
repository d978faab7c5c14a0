/*
 * Playback moves from prepareAsync to start, then pause or stop. Completion is posted on the
 * main-looper handler after the remaining time divided by speed, and the position is derived from
 * uptime while playing. For example, at speed 2 with 10 s already played, completion fires after
 * (60000 - 10000) / 2 = 25000 ms.
 */
package com.aliyun.vodplayerview.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Stand-in for Aliyun's video player: its SDK is not served by any registry, and a player is a
 * renderer. It shows nothing, but keeps a real playback state and clock: every source plays for
 * DURATION ms of SystemClock time, then completes. A vid whose STS credentials are missing or
 * empty fails with error 4002, as an expired token does.
 */
public class VodPlayer {

    public static final long DURATION = 60 * 1000;

    public interface Listener {

        void onPrepared();

        void onError(int what, int extra, String msg);

        void onStopped();

        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            pause();
            played = DURATION;
            listener.onCompletion();
        }
    };
    private Listener listener;
    private String url;
    private String vid;
    private String key;
    private String secret;
    private String token;
    private boolean prepared;
    private boolean playing;
    private long played;
    private long startedAt;
    private float speed = 1f;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDataSource(String url) {
        this.url = url;
        vid = null;
    }

    public void setVidSts(String vid, String key, String secret, String token) {
        this.vid = vid;
        this.key = key;
        this.secret = secret;
        this.token = token;
        url = null;
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (vid != null && (TextUtils.isEmpty(key) || TextUtils.isEmpty(secret) || TextUtils.isEmpty(token))) {
                    listener.onError(4002, 0, "STS credentials missing or expired");
                } else if (vid == null && TextUtils.isEmpty(url)) {
                    listener.onError(4003, 0, "no source to play");
                } else {
                    prepared = true;
                    played = 0;
                    listener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, (long) ((DURATION - played) / speed));
        }
    }

    public void pause() {
        played = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
        played = 0;
        listener.onStopped();
    }

    public long getCurrentPosition() {
        return playing ? played + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : played;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaySpeed(float speed) {
        boolean wasPlaying = playing;
        pause();
        this.speed = speed;
        if (wasPlaying) {
            start();
        }
    }
}
