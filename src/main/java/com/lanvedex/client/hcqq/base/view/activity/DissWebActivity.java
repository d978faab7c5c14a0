/*
 * Loads a web page into the layout's WebView, with JavaScript on and the activity itself exposed
 * to the page. Subclasses such as PlayActivity supply their own layout, which must still contain
 * web_view, and must call super.initView to keep this setup.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;

/**
 * A course web page: the intent's "url" (default Constants.DISS_URL), with the page able to call
 * the activity's @JavascriptInterface methods as "hcqq".
 */
public class DissWebActivity extends BaseActivity {

    @Bind(R.id.web_view)
    protected WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diss_web;
    }

    @Override
    public void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Exposing the activity makes every @JavascriptInterface method on it, or on a subclass,
        // callable from the page.
        mWebView.addJavascriptInterface(this, "hcqq");
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(StringUtils.makeURLParams(url == null ? Constants.DISS_URL : url));
    }
}
