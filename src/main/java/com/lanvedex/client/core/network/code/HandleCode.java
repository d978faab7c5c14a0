/*
 * Records the code of the latest reply in one static field shared across the app, and toasts the
 * reply's message when that code is not 200. requestSuccess() reads the same field, so it reflects
 * whichever reply was handled last.
 */
package com.lanvedex.client.core.network.code;

import com.lanvedex.client.core.utils.ActivityUtils;

/**
 * The code of the server's last reply.
 */
public class HandleCode {

    public static final int SUCCESS = 200;

    private static int code;

    public static void handle(int replyCode, String msg) {
        code = replyCode;
        if (replyCode != SUCCESS) {
            ActivityUtils.toast(msg);
        }
    }

    public static boolean requestSuccess() {
        return code == SUCCESS;
    }
}
