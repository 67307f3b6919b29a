package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "crash reporting is off in this build (stand-in); app id " + appId);
    }
}
