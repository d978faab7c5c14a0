/*
 * Posts type to /question/list and parses the array in data into QuestionBean[]. The listener gets
 * null when the reply has no data.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.hcqq.base.request.BaseRequest;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

import java.util.HashMap;

/**
 * The questions of a type (7: the user's wrong questions).
 */
public class QuestionApi extends BaseRequest<QuestionBean[]> {

    public QuestionApi(QuestionParams params, Response.Listener<QuestionBean[]> listener, Response.ErrorListener errorListener) {
        super("/question/list", params, QuestionBean[].class, listener, errorListener);
    }

    public static class QuestionParams extends HashMap<String, String> {

        public QuestionParams(int type) {
            // The int is sent as text, since request params are strings: 7 becomes "7".
            put("type", String.valueOf(type));
        }
    }
}
