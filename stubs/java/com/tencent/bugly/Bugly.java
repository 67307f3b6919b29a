// Stand-in for com.tencent.bugly.Bugly: the served crashreport_upgrade opens SQLite databases and loads native
// libraries the Robolectric host can't run, and its remote crash service can't be had, so crash reporting is off.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
        Log.i("Bugly", "crash reporting is off in this build (stand-in); app id " + appId);
    }
}
