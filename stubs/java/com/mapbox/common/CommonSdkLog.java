// Stand-in for Mapbox common's CommonSdkLog (com.mapbox.common, not served): writes to android.util.Log.
package com.mapbox.common;

import android.util.Log;

public final class CommonSdkLog {
    private CommonSdkLog() {
    }

    public static void logd(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logi(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logw(String tag, String message) {
        Log.w(tag, message);
    }

    public static void loge(String tag, String message) {
        Log.e(tag, message);
    }
}
