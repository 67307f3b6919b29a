/*
 * Sends error logs to LogUtils, under the fixed tag newcamp unless the caller gives its own tag.
 */
package com.ralvefen.newcamp.utils;

import com.winds.libsly.utils.LogUtils;

public class LogPlus {
    private static final String TAG = "newcamp";

    public static void e(String msg) {
        LogUtils.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
