// Stand-in for com.winds.libsly.utils.LogUtils (library not served by any registry): logs through android.util.Log.
package com.winds.libsly.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
