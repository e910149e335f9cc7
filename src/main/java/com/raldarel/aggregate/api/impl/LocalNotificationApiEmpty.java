/*
 * Gives every LocalNotificationApi method an empty body: user id, send, cancel, cancel-all and
 * each activity lifecycle hook. AggregateAPIImpl forwards every lifecycle event and setUserId to a
 * LocalNotificationApi, so with this class in place those calls end here silently and nothing is
 * stored between them.
 */
package com.raldarel.aggregate.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.LocalNotificationApi;

/**
 * LocalNotificationApi that does nothing; LocalNotificationApi.Factory falls back to it. The
 * callback is never invoked.
 */
public class LocalNotificationApiEmpty implements LocalNotificationApi {
    @Override
    public void setUserId(String userId) {

    }

    /**
     * The json notice is never parsed, so malformed input raises no error and is not reported
     * through the callback.
     */
    @Override
    public void sendNotification(Activity activity, String json, IUnityCallBack callback) {

    }

    /**
     * Nothing is ever scheduled by this class, so neither cancel method has anything to remove.
     */
    @Override
    public void cancelNotification(Context ctx, String json) {

    }

    @Override
    public void cancelAllNotification(Context ctx) {

    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    @Override
    public void onActivityBackPressed(Activity activity) {

    }

    @Override
    public void onActivityRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * Permission results are dropped, and this class never makes a permission request of its own.
     */
    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
