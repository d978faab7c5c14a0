/*
 * Posts to /sts with no params other than the uid that BaseRequest adds. Because JSONObject is
 * passed as the result type, the listener receives the reply's data object unparsed.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.hcqq.base.request.BaseRequest;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Temporary credentials for playing videos by vid.
 */
public class StsApi extends BaseRequest<JSONObject> {

    public StsApi(StsParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super("/sts", params, JSONObject.class, listener, errorListener);
    }

    public static class StsParams extends HashMap<String, String> {
    }
}
