/*
 * Plays a video or meeting recording chosen inside a web page, adding a non-VIP trial limit and
 * quality switching to PlayActivity. The page calls onPlayMay through the JavaScript bridge with a
 * JSON description. That handler reports the outgoing video's position back to the page, stores
 * the new fields, and hands helpler either a URL or a vid plus STS credentials. Credentials are
 * requested in initView and again when the player reports error 4002, and stsListener keeps them
 * in shared fields. canPlay enforces the trial through iSeconds, and completion and stop events
 * are sent back to the page through evaluateJavascript.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.request.api.StsApi;
import com.lanvedex.client.hcqq.base.view.widget.dplay.IBottomView;
import com.lanvedex.client.hcqq.base.view.widget.dplay.PlayActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DissWebVideoActivity extends PlayActivity {
    protected String sVideoId;
    protected String sVideoUrl;
    protected String sVideoType;
    protected String sCoverUrl;
    protected String sVid;
    protected boolean isVip;
    protected int iSeconds;
    /**
     * Player position in milliseconds, captured just before switching videos; stop divides it by
     * 1000 for the page, and canPlay likewise compares position / 1000 with iSeconds.
     */
    protected long iPostion;//播放保留时间
    /**
     * The three STS credential fields are filled only by stsListener, stay null until the first
     * StsApi response arrives, and are passed unchanged to setPlayVid and makeToken.
     */
    String stsSecret;
    String stskey;
    String ststoken;
    /**
     * Map from quality name to a Base64-encoded URL, rebuilt on every onPlayMay; onPlayMay decodes
     * its "flv_sd" entry.
     */
    Map<String, String> qualityUrls;

    /**
     * Replaces the whole map with the parsed JSON object; onPlayMay passes "{}" when the payload
     * has no videoUrl object.
     */
    public void makeQualityUrls(String js) {
        qualityUrls = GsonHelper.jsonToMap(js, new TypeToken<Map<String, String>>() {
        });
    }

    @Override
    protected void makeQuality() {
        // For videoType "1" the bottom bar gets qualityUrls and a callback that switches the
        // source by URL; all other types use the inherited quality handling.
        if ("1".equals(sVideoType)) {//会议
            bottomView.makeQuality(null, qualityUrls);
            bottomView.setQualityCallback(new IBottomView.QualityCallback() {
                @Override
                public void callback(String s) {
                    // The new URL comes from popupAdapter for the chosen label; an empty result
                    // keeps the current source and only shows a toast.
                    sVideoUrl = popupAdapter.getUrl(s);
                    if (StringUtils.isNotEmpty(sVideoUrl)) {
                        helpler.setPlaySource(sVideoUrl, sCoverUrl, "", sVideoType);
                    } else {
                        ActivityUtils.toast("无法切换到该清晰度");
                    }
                }
            });
        } else {
            super.makeQuality();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lyt_flag:
                // Type "0" needs nothing here. For other types, VIP users and types other than "1"
                // start preparing with a loading tip, while non-VIP type "1" sends message 1 to
                // the inherited handler instead.
                if ("0".equals(helpler.getVideoType())) {//视频
                    //直接播放
                } else {//会议
                    if (isVip) {
                        helpler.prepareAsync();
                        helpler.showLoading(this, mLytTip, 0);
                    } else if ("1".equals(helpler.getVideoType())) {//专业会议课，充值开始
                        handler.sendEmptyMessage(1);
                    } else {
                        helpler.prepareAsync();
                        helpler.showLoading(this, mLytTip, 0);
                    }
                }
                break;
        }
    }

    /**
     * Called from page JavaScript off the UI thread, so all work is moved onto the UI thread,
     * where the player and views can be touched.
     */
    @JavascriptInterface
    public void onPlayMay(final String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    json = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    // Malformed JSON closes the screen rather than keeping the previous video's
                    // fields.
                    ActivityUtils.toast("视频地址不正确。");
                    finish();
                    return;
                }
                // Reading the position and calling stop must come before sVideoId is overwritten,
                // so the page receives the outgoing video's id; on the first call sVideoId is
                // empty and stop sends nothing.
                iPostion = helpler.getPlayer().getCurrentPosition();
                stop(sVideoId, iPostion);
                sVideoId = json.optString("videoId");
                sVideoType = json.optString("videoType");
                sCoverUrl = json.optString("coverUrl");
                sVid = json.optString("vid");
                isVip = "1".equals(json.optString("isVip"));
                //Vip=1会员开通，=0会员未开通
                iSeconds = json.optInt("seconds");
                //非会员可试看的秒数
                JSONObject videoUrl = json.optJSONObject("videoUrl");
                makeQualityUrls(videoUrl == null ? "{}" : videoUrl.toString());
                // A URL is decoded only for VIP type "1" or for types other than "0" and "1"; a
                // missing or undecodable "flv_sd" entry leaves it empty because any exception is
                // caught.
                if ("0".equals(sVideoType)) {//视频就用阿里播放器
                    sVideoUrl = "";
                } else if ("1".equals(sVideoType) && !isVip) {
                    sVideoUrl = "";
                } else {
                    try {
                        sVideoUrl = new String(Base64.decode(qualityUrls.get("flv_sd"), Base64.DEFAULT));
                    } catch (Exception e) {
                        sVideoUrl = "";
                    }
                }
                // Type "1" plays by URL with the quality switcher shown. Other types reset the
                // speed to 1.0 and play by vid when one is given, otherwise by URL, which is
                // always empty for type "0".
                if ("1".equals(sVideoType)) {
                    bottomView.showByTypeMode(true);
                    //会议暂时显示切换清晰度
                    helpler.setPlaySource(sVideoUrl, sCoverUrl, "", sVideoType);//会议用url播放
                } else {//阿里视频播放
                    helpler.getPlayer().setPlaySpeed(1.0f);
                    bottomView.showByTypeMode(false);
                    if (StringUtils.isEmpty(sVid)) {
                        helpler.setPlaySource(sVideoUrl, sCoverUrl, "", sVideoType);
                    } else {
                        helpler.setPlayVid(sVid, stskey, stsSecret, ststoken, sVideoType, sCoverUrl);
                    }
                }
            }
        });
    }

    @Override
    public void onPlayerError(int what, int extra, String msg) {
        // Only error code 4002 is handled here: playback pauses and fresh STS credentials are
        // fetched; all other codes go to the base class.
        if (what == 4002) {
            LogUtils.e("|" + what + "|" + extra + "|" + "onPlayerError" + msg);
            helpler.pause();
            RequestManager.getInstance().call(new StsApi(new StsApi.StsParams(), stsListener, errorListener));
        } else {
            super.onPlayerError(what, extra, msg);
        }
    }

    /**
     * Stores the three credential fields from the response; when a vid is active it passes them to
     * helpler and simulates a tap on iv_play to restart playback.
     */
    Response.Listener<JSONObject> stsListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
            stskey = jsonObject.optString("AccessKeyId");
            stsSecret = jsonObject.optString("AccessKeySecret");
            ststoken = jsonObject.optString("SecurityToken");
            if (StringUtils.isNotEmpty(sVid)) {
                helpler.makeToken(stskey,stsSecret,ststoken);
                findViewById(R.id.iv_play).performClick();
            }
        }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ActivityUtils.toast("获取视频授权失败，请稍后重试");
        }
    };

    @Override
    public void onPlayerStop() {
        // While the inherited flag inVip or inQuality is set, the stop is ignored; with inInfo
        // set, the player is prepared again instead of running the base stop handling.
        if (inVip || inQuality) {
            return;
        } else if (inInfo) {
            helpler.prepareAsync();
        } else {
            super.onPlayerStop();
        }
    }

    @Override
    public void onPlayerCompletion() {
        super.onPlayerCompletion();
        // After the base completion handling, tells the page which video finished by calling its
        // completion function with sVideoId; below KitKat nothing is sent.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript(String.format("javascript:completion('%s')", sVideoId), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            //此处为 js 返回的结果
                        }
                    });
                }
            }
        });
    }

    /**
     * Reports a video id and its position in whole seconds to the page's stopplay function; for
     * example, id "42" at 65400 ms gives stopplay('42','65'). An empty id sends nothing.
     */
    void stop(final String id, final long time) {
        if (StringUtils.isNotEmpty(id)) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript(String.format("javascript:stopplay('%1$s','%2$s')", id, time / 1000 + ""), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                //此处为 js 返回的结果
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public boolean canPlay() {
        // VIP users are never limited. Non-VIP type "1" cannot be previewed at all, and other
        // types may play while the position in whole seconds does not exceed iSeconds.
        if (isVip) {
            return true;
        } else {
            if ("1".equals(sVideoType)) {//会议不能试看
                handler.sendEmptyMessage(1);
                return false;
            }
            if (helpler.getPlayer() == null) {
                return false;
            } else {
                // With iSeconds 300, a position of 300999 ms gives 300 and still plays, while
                // 301000 ms gives 301 and stops; full screen is left before handler message 1 is
                // sent.
                if (iSeconds < helpler.getPlayer().getCurrentPosition() / 1000) {
                    if (currMode == AliyunScreenMode.Full) {
                        changeScreenMode(AliyunScreenMode.Small);
                    }
                    handler.sendEmptyMessage(1);
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Requests STS credentials as soon as the views exist, so stsListener can store them for
        // later setPlayVid calls.
        RequestManager.getInstance().call(new StsApi(new StsApi.StsParams(), stsListener, errorListener));
    }
}
