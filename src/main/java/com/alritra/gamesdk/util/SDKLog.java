/*
 * Writes debug and error messages to the Android log under one fixed tag.
 */
package com.alritra.gamesdk.util;

import android.util.Log;

public class SDKLog {
    private static final String TAG = "SDKLOG";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
