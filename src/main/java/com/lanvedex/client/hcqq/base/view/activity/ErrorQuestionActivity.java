/*
 * Shows the user's wrong-answer questions one per ViewPager page and lets them be answered again
 * or deleted. initData shows a progress dialog and asks the presenter for type 7. doShow then
 * rebuilds three parallel collections that share one index: questions, paperBean replies and the
 * fragments the adapter reads. Answering the last page opens ErrorResultActivity with the paper
 * and list and sets isOver. Deletion goes through a confirm dialog and ErrorDelApi, and an intent
 * carrying "next" clears everything and reloads.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.request.api.ErrorDelApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.fragment.ErrorQuestionFragment;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.challenge.view.adapter.ViewPagerChallengeAdapter;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.flyco.dialog.listener.OnBtnClickL;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题
 */
public class ErrorQuestionActivity extends BaseActivity implements QuestionContract.View<QuestionBean> {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;//选项

    @Bind(R.id.lyt_bg)
    View mlytBg;//层

    @Bind(R.id.id_empty_view)
    View mEmptyView;//空试图

    @Bind(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Backing list of the adapter; index i matches questions.get(i) and the i-th reply that doShow
     * added to paperBean.
     */
    List<BaseFragmentAnim> fragments;
    ViewPagerChallengeAdapter mAdapter;

    ArrayList<QuestionBean> questions;
    PaperBean paperBean;
    QuestionPresenter presenter;
    /**
     * Set once the last question is answered and the results are opened; from then on
     * onPageSelected reopens the results whenever the last page is selected again, until doShow
     * clears it.
     */
    boolean isOver = false;
    IOSDialog deldialog;

    @Override
    public void complateLoaded() {
        // Dismisses the progress dialog shown by initData.
        UtilMethod.dismissProgressDialog(ErrorQuestionActivity.this);
    }

    @Override
    public void doShow(int type, QuestionBean[] datas) {
        // The title format takes the current page and the total: an empty result shows 0 and 0
        // with the empty view, otherwise 1 of n, since the pager starts on the first page.
        if (datas == null || datas.length == 0) {
            initToolbar(String.format(getResources().getString(R.string.error_title), "0", "0"));
            mViewPager.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            initToolbar(String.format(getResources().getString(R.string.error_title), "1", datas.length + ""));
            mViewPager.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        // All three collections are cleared together and refilled in the same order, so page i,
        // question i and reply i describe the same question; every fragment shares the one
        // paperBean and gets its index.
        fragments.clear();
        questions.clear();
        paperBean.clearList();
        if (datas != null) {
            for (int i = 0; i < datas.length; i++) {
                questions.add(datas[i]);
                ReplyBean replyBean = new ReplyBean(datas[i].getQId(), "6");
                paperBean.add(replyBean);
                fragments.add(ErrorQuestionFragment.getInstance(datas[i], paperBean, i));
            }
        }
        isOver =false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        this.presenter = (QuestionPresenter) presenter;
    }

    @Override
    public void onQuestionAnswered(Bundle arg) {

        // On the last page (for example item 4 of 5) the results screen opens with the paper and
        // list; otherwise the pager scrolls smoothly to the next question.
        if (mViewPager.getCurrentItem() == mAdapter.getCount() - 1) {
            //访问统计
            MobclickAgent.onEvent(this, "100049");

            Bundle bundle = new Bundle();
            bundle.putSerializable("paper", paperBean);
            bundle.putSerializable("list", questions);
            ActivityUtils.startActivity(ErrorQuestionActivity.this, ErrorResultActivity.class, bundle);
            isOver = true;
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with "next" set to true resets the screen. The pager returns to page 0
        // and is emptied first, and initData is posted to mlytBg's queue so it runs after this
        // callback returns.
        if (intent.getBooleanExtra("next", false)) {
            mViewPager.setCurrentItem(0);
            fragments.clear();
            questions.clear();
            paperBean.clearList();
            mAdapter.notifyDataSetChanged();
            mlytBg.post(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initData() {
        UtilMethod.showProgressDialog(this);
        presenter.getQuestion(7);
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_nav_mywrong);
        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
        questions = new ArrayList<>();
        // Keeps an existing paperBean instead of replacing it.
        if (paperBean == null) {
            paperBean = new PaperBean();
        }
        fragments = new ArrayList<BaseFragmentAnim>();
        mAdapter = new ViewPagerChallengeAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mTvEmpty.setText("您现在还没有任何错题~");
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title shows the 1-based page and the total; for example, position 2 of 5
                // pages gives 3 and 5.
                initToolbar(String.format(getResources().getString(R.string.error_title), (position + 1) + "", mAdapter.getCount() + ""));
                if(isOver && position == questions.size() -1){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paper", paperBean);
                    bundle.putSerializable("list", questions);
                    ActivityUtils.startActivity(ErrorQuestionActivity.this, ErrorResultActivity.class, bundle);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter, and initData relies on it.
        new QuestionPresenter(this);
        makeDelDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_del, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_del) {
            // The dialog opens only when there is at least one page to delete.
            if(mAdapter.getCount()>0){
                deldialog.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void makeDelDialog() {
        deldialog = new IOSDialog(this);
        deldialog.isTitleShow(false).content("是否要删除错题？").btnNum(2)
                .btnText("取消", "确定")
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                deldialog.cancel();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                //确认
                                if (questions != null && questions.size() > mViewPager.getCurrentItem()) {
                                    // The index check keeps the lookup inside questions; the
                                    // request carries the current question's id.
                                    RequestManager.getInstance().call(new ErrorDelApi(new ErrorDelApi.ErrorDelParams(questions.get(mViewPager.getCurrentItem()).getQId()), respRemoveListener, errorListener));
                                }
                                deldialog.cancel();
                            }
                        });
    }

    Response.Listener<NullResult> respRemoveListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult nullResult) {
            // Only when HandleCode reports success are the fragment and the question at the
            // current index removed together, keeping the two lists aligned; the title or the
            // empty view is then refreshed from the new count.
            if (HandleCode.requestSuccess()) {
                //直接刪除指定對象
                fragments.remove(mViewPager.getCurrentItem());
                questions.remove(mViewPager.getCurrentItem());
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getCount() == 0) {
                    initToolbar(String.format(getResources().getString(R.string.error_title), "0", "0"));
                    mViewPager.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    initToolbar(String.format(getResources().getString(R.string.error_title), (mViewPager.getCurrentItem() + 1) + "", mAdapter.getCount() + ""));
                    mViewPager.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // A failed delete only logs and tells the user to check the network; nothing is
            // removed.
            LogUtils.i("error.getMessage(): " + volleyError.getMessage());
            ActivityUtils.toast("删除失败，请检查网络");
        }
    };
}
