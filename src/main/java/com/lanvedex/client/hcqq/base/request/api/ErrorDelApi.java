/*
 * Posts the question id as qId to /error/del. The reply carries no data, so the listener receives
 * null as its NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.hcqq.base.request.BaseRequest;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

import java.util.HashMap;

/**
 * Removes one question from the user's wrong-question book.
 */
public class ErrorDelApi extends BaseRequest<NullResult> {

    public ErrorDelApi(ErrorDelParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super("/error/del", params, NullResult.class, listener, errorListener);
    }

    public static class ErrorDelParams extends HashMap<String, String> {

        /**
         * The map starts with this one key; BaseRequest adds uid later.
         */
        public ErrorDelParams(String qId) {
            put("qId", qId);
        }
    }
}
