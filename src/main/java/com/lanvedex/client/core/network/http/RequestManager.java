/*
 * Holds one Volley queue behind a static instance. init must run before getInstance, which returns
 * null until then. call only enqueues a request for Volley to send.
 */
package com.lanvedex.client.core.network.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one request queue, made by UniApplication when it starts.
 */
public class RequestManager {

    private static RequestManager instance;
    private final RequestQueue queue;

    private RequestManager(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    /**
     * Each call builds a new queue and replaces the instance.
     */
    public static void init(Context context) {
        instance = new RequestManager(context);
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public void call(Request<?> request) {
        queue.add(request);
    }
}
