/*
 * Keeps at most one progress dialog in a static field. Showing a dialog first dismisses any
 * earlier one, and dismissing clears the field, so a second dismiss does nothing.
 */
package com.lanvedex.client.core.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class UtilMethod {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog(context);
        progressDialog = ProgressDialog.show(context, null, "加载中…");
    }

    public static void dismissProgressDialog(Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
