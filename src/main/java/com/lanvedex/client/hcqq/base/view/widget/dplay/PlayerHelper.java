/*
 * Each of the two source setters ends in replace(), which stops the player. prepareAsync then
 * loads whichever source is set. The player's prepared, error, stop and completion events are
 * forwarded to PlayActivity. The helper writes the activity's inVip and inInfo flags and reads
 * inQuality around each stop.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayerview.player.VodPlayer;
import com.lanvedex.client.hcqq.R;

/**
 * Keeps PlayActivity's source (an address, or a vid with STS credentials), hands it to the
 * player, and passes the player's events on to PlayActivity.
 */
public class PlayerHelper implements VodPlayer.Listener {

    private final PlayActivity activity;
    private final VodPlayer player = new VodPlayer();
    private String url;
    private String vid;
    private String key;
    private String secret;
    private String token;
    private String videoType;

    public PlayerHelper(PlayActivity activity) {
        this.activity = activity;
        player.setListener(this);
    }

    public void setPlaySource(String url, String coverUrl, String title, String type) {
        this.url = url;
        // Clearing vid makes prepareAsync use the address.
        vid = null;
        videoType = type;
        replace();
    }

    public void setPlayVid(String vid, String key, String secret, String token, String type, String coverUrl) {
        this.vid = vid;
        videoType = type;
        // The vid path keeps the old url, but prepareAsync ignores url while vid is set.
        makeToken(key, secret, token);
        replace();
    }

    /**
     * Stops the old stream. For a new video the stop prepares the new source (inInfo); a quality
     * switch (inQuality) prepares it here.
     */
    private void replace() {
        // inQuality is read before the stop, so the choice below does not depend on what the
        // stop's callbacks do.
        boolean quality = activity.inQuality;
        activity.inVip = false;
        // inInfo is true only during the stop call, and only for a new video. A quality tap sets
        // inQuality, so inInfo stays false and prepareAsync runs below.
        activity.inInfo = !quality;
        player.stop();
        activity.inInfo = false;
        if (quality) {
            prepareAsync();
        }
    }

    public void makeToken(String key, String secret, String token) {
        this.key = key;
        this.secret = secret;
        this.token = token;
    }

    public void prepareAsync() {
        // canPlay is checked first, so a blocked video is never loaded.
        if (!activity.canPlay()) {
            return;
        }
        // vid decides the source: when it is null the address is used, otherwise the vid with the
        // stored credentials.
        if (vid == null) {
            player.setDataSource(url);
        } else {
            player.setVidSts(vid, key, secret, token);
        }
        player.prepareAsync();
    }

    public void showLoading(Context context, View tipLayout, int type) {
        showTip(tipLayout, context.getString(R.string.play_loading));
    }

    /**
     * tipLayout must contain a TextView with id tv_tip.
     */
    void showTip(View tipLayout, String text) {
        ((TextView) tipLayout.findViewById(R.id.tv_tip)).setText(text);
        tipLayout.setVisibility(View.VISIBLE);
    }

    public void pause() {
        player.pause();
    }

    public String getVideoType() {
        return videoType;
    }

    public VodPlayer getPlayer() {
        return player;
    }

    /**
     * Events are forwarded unchanged; PlayActivity decides what each means for the screen.
     */
    @Override
    public void onPrepared() {
        activity.onPlayerPrepared();
    }

    @Override
    public void onError(int what, int extra, String msg) {
        activity.onPlayerError(what, extra, msg);
    }

    @Override
    public void onStopped() {
        activity.onPlayerStop();
    }

    @Override
    public void onCompletion() {
        activity.onPlayerCompletion();
    }
}
