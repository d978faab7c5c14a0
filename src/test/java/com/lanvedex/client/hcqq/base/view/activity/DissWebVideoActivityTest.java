/*
 * Robolectric tests of the video page and its comment page, run against the server started by the
 * class rule. open() logs in and waits for STS credentials. Each test then sends onPlayMay JSON
 * messages, as the web page would, and advances the main looper clock so the player's timed
 * completion and trial limits fire. Playback is judged from the visibility of the play icon and
 * the tip layout.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.lanvedex.client.core.Constants;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DissWebVideoActivityTest {

    /**
     * Playback URLs. page() sends them Base64-encoded with NO_WRAP as flv_sd and flv_hd, and sends
     * flv_ld as an empty string.
     */
    static final String SD = "http://127.0.0.1/m_sd.flv";
    static final String HD = "http://127.0.0.1/m_hd.flv";

    @ClassRule
    public static final TestServer SERVER = new TestServer();

    static DissWebVideoActivity open() throws Exception {
        TestServer.login("viewer");
        DissWebVideoActivity activity = Robolectric.buildActivity(DissWebVideoActivity.class).setup().get();
        // Waits until the credential request has filled stskey, which playback by vid depends on.
        TestServer.await(() -> activity.stskey != null);
        return activity;
    }

    /**
     * type "1" with an empty vid plays from the URL set; type "0" with a vid plays by vid. vip "0"
     * with seconds over 0 limits a non-member to that many seconds.
     */
    static void page(DissWebVideoActivity activity, String id, String type, String vid, String vip, int seconds) {
        String urls = "{\"flv_sd\":\"" + Base64.encodeToString(SD.getBytes(), Base64.NO_WRAP)
                + "\",\"flv_hd\":\"" + Base64.encodeToString(HD.getBytes(), Base64.NO_WRAP) + "\",\"flv_ld\":\"\"}";
        activity.onPlayMay("{\"videoId\":\"" + id + "\",\"videoType\":\"" + type + "\",\"vid\":\"" + vid
                + "\",\"isVip\":\"" + vip + "\",\"seconds\":" + seconds + ",\"videoUrl\":" + urls + "}");
        idle(0);
    }

    /**
     * Moves the main looper clock forward by the given seconds and runs whatever became due,
     * including the player's delayed completion; 0 runs only what is already due.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static boolean playing(DissWebVideoActivity activity) {
        return activity.findViewById(R.id.iv_play).getVisibility() == View.GONE
                && activity.findViewById(R.id.lyt_tip).getVisibility() == View.GONE;
    }

    static String tip(DissWebVideoActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_tip).getVisibility());
        return ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString();
    }

    @Test
    public void commentPageOpensTranslucent() {
        TestServer.login("c1");
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/comment.html?id=9");
        DissWebVideoCommentActivity activity = Robolectric.buildActivity(DissWebVideoCommentActivity.class, intent).setup().get();
        // The comment URL gets uid, exam_id, type and version appended after its existing query
        // with &.
        assertEquals("http://127.0.0.1/comment.html?id=9&uid=c1&exam_id=3&type=android&version=100",
                shadowOf(activity.mWebView).getLastLoadedUrl());
        assertTrue(activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        assertEquals(0x60000000, shadowOf(activity.mWebView).getBackgroundColor());
    }

    @Test
    public void videoPageOpensWithCredentials() throws Exception {
        DissWebVideoActivity activity = open();
        assertTrue(shadowOf(activity.mWebView).getLastLoadedUrl().startsWith(Constants.DISS_URL + "?uid=viewer&"));
        // Page JavaScript reaches the activity under the name hcqq.
        assertSame(activity, shadowOf(activity.mWebView).getJavascriptInterface("hcqq"));
        assertFalse(activity.stsSecret.isEmpty());
        assertFalse(activity.ststoken.isEmpty());
    }

    @Test
    public void memberMeetingSwitchesQuality() throws Exception {
        DissWebVideoActivity activity = open();
        // Member meeting (type "1", vip "1"): plays the SD URL first, and the quality list
        // appears.
        page(activity, "m1", "1", "", "1", 0);
        assertEquals(SD, activity.sVideoUrl);
        assertTrue(playing(activity));

        ListView qualities = (ListView) activity.findViewById(R.id.lv_quality);
        assertEquals(View.VISIBLE, qualities.getVisibility());
        assertEquals("flv_hd", qualities.getAdapter().getItem(1));
        // Clicking item 1 (flv_hd) switches sVideoUrl to HD, and playback resumes after the looper
        // runs.
        qualities.performItemClick(null, 1, 0);
        assertEquals(HD, activity.sVideoUrl);
        idle(0);
        assertTrue(playing(activity));

        // The message sent flv_ld as an empty string. Choosing item 2 shows the refusal toast, and
        // the current video keeps playing.
        qualities.performItemClick(null, 2, 0);
        assertEquals("无法切换到该清晰度", ShadowToast.getTextOfLatestToast());
        assertTrue(playing(activity));
    }

    @Test
    public void videoByVidReportsStopAndCompletion() throws Exception {
        DissWebVideoActivity activity = open();
        page(activity, "v1", "0", "vid1", "1", 0);
        assertTrue(playing(activity));
        // After 5 s of v1, a new message stops it first, and the page is told stopplay with v1's
        // id and 5 seconds played.
        idle(5);
        activity.onPlayMay("{\"videoId\":\"v2\",\"videoType\":\"0\",\"vid\":\"vid2\",\"isVip\":\"1\"}");
        idle(0);
        assertEquals("javascript:stopplay('v1','5')", shadowOf(activity.mWebView).getLastEvaluatedJavascript());
        assertTrue(playing(activity));
        // v2 started at 0; after 61 s it is past the player's 60 s DURATION, so completion('v2')
        // is evaluated and the overlay shows again.
        idle(61);
        assertEquals("javascript:completion('v2')", shadowOf(activity.mWebView).getLastEvaluatedJavascript());
        assertFalse(playing(activity));
    }

    @Test
    public void trialEndsWithMemberTip() throws Exception {
        DissWebVideoActivity activity = open();
        // Trial of 5 s for a non-member in full screen: it still plays at 5 s. By 7 s it has
        // stopped, the member tip shows, and the orientation is back to portrait.
        page(activity, "v1", "0", "vid1", "0", 5);
        activity.changeScreenMode(AliyunScreenMode.Full);
        idle(5);
        assertTrue(playing(activity));
        idle(2);
        assertFalse(playing(activity));
        assertEquals(activity.getString(R.string.play_vip), tip(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // A member meeting sent to a non-member sets no URL, and the member tip shows at once.
        page(activity, "m1", "1", "", "0", 0);
        assertEquals("", activity.sVideoUrl);
        assertEquals(activity.getString(R.string.play_vip), tip(activity));
        // Hiding the tip by hand and clicking lyt_flag brings the tip back rather than starting
        // playback.
        activity.findViewById(R.id.lyt_tip).setVisibility(View.GONE);
        activity.findViewById(R.id.lyt_flag).performClick();
        idle(0);
        assertEquals(activity.getString(R.string.play_vip), tip(activity));
        assertFalse(playing(activity));
    }

    @Test
    public void expiredCredentialsAreRenewed() throws Exception {
        DissWebVideoActivity activity = open();
        String expired = activity.ststoken;
        // An empty token makes the player fail with 4002. The test then waits until playback
        // starts with a non-empty token that differs from the old one.
        activity.ststoken = "";
        page(activity, "v1", "0", "vid1", "1", 0);
        assertFalse(playing(activity));
        TestServer.await(() -> playing(activity));
        assertFalse(activity.ststoken.isEmpty());
        assertFalse(expired.equals(activity.ststoken));
    }

    @Test
    public void badPageMessageCloses() throws Exception {
        DissWebVideoActivity activity = open();
        // A message that is not JSON shows the toast and finishes the activity.
        activity.onPlayMay("not json");
        assertEquals("视频地址不正确。", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
