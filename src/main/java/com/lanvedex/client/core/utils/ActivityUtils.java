/*
 * Shows a short toast on the application context, so no activity is needed, and starts an activity
 * with optional extras.
 */
package com.lanvedex.client.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvedex.client.hcqq.UniApplication;

public class ActivityUtils {

    public static void toast(String msg) {
        Toast.makeText(UniApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void startActivity(Activity activity, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
