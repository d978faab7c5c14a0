/*
 * Shows the score of a wrong-question round, built from two intent extras (the answered paper and
 * the question list), and offers another round by returning to ErrorQuestionActivity.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

import java.util.List;

/**
 * How many of the round's questions were answered right.
 */
public class ErrorResultActivity extends BaseActivity {

    @Bind(R.id.tv_result)
    TextView mTvResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_result;
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_nav_mywrong);
        PaperBean paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
        // Both extras must be present, since both are read below without a null check.
        List<?> questions = (List<?>) getIntent().getSerializableExtra("list");
        int right = 0;
        // Counts the replies marked right, while the total shown is the list's size. For example,
        // 3 right replies out of 5 questions fill the string with 3 and 5.
        for (ReplyBean reply : paperBean.getList()) {
            if (reply.isRight()) {
                right++;
            }
        }
        mTvResult.setText(getString(R.string.error_result, right, questions.size()));
    }

    @OnClick(R.id.btn_again)
    void again() {
        Intent intent = new Intent(this, ErrorQuestionActivity.class);
        intent.putExtra("next", true);
        // Together, CLEAR_TOP and SINGLE_TOP bring back the existing ErrorQuestionActivity, if it
        // is in the task, instead of starting a new one, and it receives the next flag. finish
        // then removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
