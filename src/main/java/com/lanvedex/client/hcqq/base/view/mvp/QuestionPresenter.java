/*
 * Loads questions for a view through the shared request queue. The constructor registers the
 * presenter with the view, and each getQuestion sends one QuestionApi request.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.hcqq.base.request.api.QuestionApi;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class QuestionPresenter implements QuestionContract.Presenter {

    private final QuestionContract.View<QuestionBean> view;

    public QuestionPresenter(QuestionContract.View<QuestionBean> view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getQuestion(final int type) {
        RequestManager.getInstance().call(new QuestionApi(new QuestionApi.QuestionParams(type), new Response.Listener<QuestionBean[]>() {
            @Override
            public void onResponse(QuestionBean[] questions) {
                // On success, the view gets the type back together with the array, which is null
                // when the reply held no data. complateLoaded follows.
                view.doShow(type, questions);
                view.complateLoaded();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure, only complateLoaded runs, so the view's loading state still ends.
                view.complateLoaded();
            }
        }));
    }
}
