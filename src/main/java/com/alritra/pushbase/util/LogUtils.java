/*
 * Android log helpers: debug and error with a caller's tag, or errors under the fixed PushSDK tag.
 */
package com.alritra.pushbase.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "PushSDK";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
