/*
 * Every API call passes through this class. The constructor fixes the POST address and adds the
 * user id to the params. Volley then calls getParams for the body, then parseNetworkResponse on a
 * worker thread to read the reply, then deliverResponse on the main thread to record the code and
 * hand the data to the listener. code and msg are kept in fields so the parse step can pass them
 * to the delivery step.
 */
package com.lanvedex.client.hcqq.base.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

import java.util.Map;

/**
 * Posts its params, with the user's id, to the server and reads its reply
 * {"code": ..., "msg": ..., "data": ...}; data becomes a T (a JSONObject as it is).
 */
public class BaseRequest<T> extends Request<T> {

    private final Map<String, String> params;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private int code;
    private String msg;

    public BaseRequest(String path, Map<String, String> params, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getServiceUrl() + path, errorListener);
        // This writes into the caller's map, so the params object passed in also gains uid.
        params.put("uid", UniApplication.getInstance().getUserInfo().getUserId());
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The whole body is read as UTF-8 JSON. A body that is not JSON, or that lacks an
            // integer code, throws here and becomes a ParseError, so the listener is not called.
            JSONObject json = new JSONObject(new String(response.data, "UTF-8"));
            code = json.getInt("code");
            msg = json.optString("msg");
            // JSONObject callers get the data object as it is, or null if data is missing or not
            // an object. Other types are built by Gson from the text of data. A null or absent
            // data gives a null result, so a NullResult request delivers null.
            T data = clazz == JSONObject.class ? (T) json.optJSONObject("data")
                    : new Gson().fromJson(json.isNull("data") ? null : json.get("data").toString(), clazz);
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // This runs before the listener, so HandleCode.requestSuccess() already reflects this
        // reply inside onResponse. A reply whose code is not 200 still reaches the listener, after
        // its toast.
        HandleCode.handle(code, msg);
        listener.onResponse(response);
    }
}
