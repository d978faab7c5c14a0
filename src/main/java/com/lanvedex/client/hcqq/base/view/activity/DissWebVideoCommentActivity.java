/*
 * Shows a web page over a translucent dark background using its own layout, otherwise behaving as
 * DissWebActivity.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import com.lanvedex.client.hcqq.R;

public class DissWebVideoCommentActivity extends DissWebActivity {

    @Override
    public void initView() {
        // After base setup, the web view is given ARGB 0x60000000, black at roughly 38 percent
        // opacity.
        super.initView();
        //设置背景色
        mWebView.setBackgroundColor(0x60000000);
    }

    @Override
    public int getLayoutId() {
        super.getLayoutId();
        return R.layout.activity_diss_vadio_comment;
    }
}
