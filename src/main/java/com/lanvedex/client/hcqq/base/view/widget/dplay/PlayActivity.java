/*
 * Extends the course page with a PlayerHelper that owns the player. Tapping play asks the helper
 * to prepare, the helper's events come back to the onPlayer methods, and onPlayerPrepared starts
 * playback and a check every second. The flags inVip, inQuality and inInfo are shared with
 * PlayerHelper and PlayBottomView, which set them around stops and quality switches. All of this
 * runs on the main thread, since the handler uses the main looper.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import butterknife.Bind;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;

/**
 * A course page with a video player above it. canPlay() says whether playing may go on; it is
 * asked before playing and each second while playing.
 */
public class PlayActivity extends DissWebActivity implements View.OnClickListener {

    @Bind(R.id.bottom_view)
    protected PlayBottomView bottomView;

    @Bind(R.id.lyt_tip)
    protected View mLytTip;

    @Bind(R.id.iv_play)
    View mIvPlay;

    protected QualityAdapter popupAdapter;
    protected PlayerHelper helpler;
    protected AliyunScreenMode currMode = AliyunScreenMode.Small;
    protected boolean inVip;
    protected boolean inQuality;
    /**
     * PlayerHelper.replace sets this only while stopping for a new video.
     */
    protected boolean inInfo;

    /**
     * Message 1: playback stops and the tip asks the user to become a member.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The stop below also ends the per-second check, which returns once the player is not
            // playing.
            if (msg.what == 1) {
                inVip = true;
                helpler.getPlayer().stop();
                helpler.showTip(mLytTip, getString(R.string.play_vip));
            }
        }
    };

    private final Runnable checkCanPlay = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once playback has stopped or paused, so a stop needs no
            // removeCallbacks.
            if (!helpler.getPlayer().isPlaying()) {
                return;
            }
            // Re-posts itself only while canPlay holds. Otherwise it pauses, and the next run
            // would then end the loop.
            if (canPlay()) {
                handler.postDelayed(this, 1000);
            } else {
                helpler.pause();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public void initView() {
        super.initView();
        popupAdapter = new QualityAdapter(this);
        bottomView.setAdapter(popupAdapter);
        helpler = new PlayerHelper(this);
        mIvPlay.setOnClickListener(this);
        findViewById(R.id.lyt_flag).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // && binds tighter than ||, so the play icon always prepares, while the flag layout
        // prepares only when the video type is "0".
        if (v.getId() == R.id.iv_play || v.getId() == R.id.lyt_flag && "0".equals(helpler.getVideoType())) {
            helpler.prepareAsync();
        }
    }

    /**
     * Returns true here. Both PlayerHelper.prepareAsync and the per-second check consult it, so an
     * override can block a start or pause playback in progress.
     */
    public boolean canPlay() {
        return true;
    }

    /**
     * For sources other than meetings: no quality choice.
     */
    protected void makeQuality() {
        bottomView.makeQuality(null, null);
    }

    void onPlayerPrepared() {
        mLytTip.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.GONE);
        // The quality list is refreshed before start, so an overriding makeQuality can fill it for
        // the new source.
        makeQuality();
        helpler.getPlayer().start();
        // Schedules the first check one second after playback begins.
        handler.postDelayed(checkCanPlay, 1000);
    }

    public void onPlayerError(int what, int extra, String msg) {
        helpler.showTip(mLytTip, msg);
    }

    public void onPlayerStop() {
        mIvPlay.setVisibility(View.VISIBLE);
    }

    public void onPlayerCompletion() {
        helpler.getPlayer().stop();
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        currMode = mode;
        boolean full = mode == AliyunScreenMode.Full;
        // Full screen turns the device to landscape and hides the web page and bottom bar, so the
        // player takes the screen. Small mode restores portrait and shows both views again.
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mWebView.setVisibility(full ? View.GONE : View.VISIBLE);
        bottomView.setVisibility(full ? View.GONE : View.VISIBLE);
    }
}
