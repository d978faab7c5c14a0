/*
 * Base for the app's activities. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, then calls initParams, initView and initData in that order, so all three hooks can
 * use the bound views.
 */
package com.lanvedex.client.hcqq.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, or the annotated views are not found.
        ButterKnife.bind(this);
        initParams();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public void initParams() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initToolbar(int title) {
        setTitle(title);
    }

    public void initToolbar(String title) {
        setTitle(title);
    }

    /**
     * A question fragment tells its activity that the question is answered.
     */
    public void onQuestionAnswered(Bundle arg) {
    }
}
