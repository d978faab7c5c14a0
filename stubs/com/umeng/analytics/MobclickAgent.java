package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: the served SDK fails to load under Robolectric, and
 * analytics is a service. It only logs the event id.
 */
public class MobclickAgent {

    /**
     * Only logs the event id; nothing is reported as the real SDK would.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}
