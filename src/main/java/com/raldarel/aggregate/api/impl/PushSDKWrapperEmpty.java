/*
 * A PushSDKWrapper whose methods all do nothing, letting callers hold a wrapper with no push SDK
 * behind it. Methods with results return fixed values: an empty schedule list, no token, and
 * permission always granted.
 */
package com.raldarel.aggregate.api.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.PushSDKWrapper;
import com.raldarel.aggregate.api.impl.model.SurveyInitInfo;

public class PushSDKWrapperEmpty implements PushSDKWrapper {
    @Override
    public void initPushSDK(Activity activity, SurveyInitInfo info) {

    }

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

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

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public void setReceiveRemotePushEnable(boolean enable) {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void checkNotifyAuthorization(String customInfo, IUnityCallBack callFunction) {

    }

    /**
     * Nothing is scheduled and the callback is not called.
     */
    @Override
    public void sendLocalNotification(String customInfo, IUnityCallBack callFunction) {

    }

    @Override
    public String getAllScheduledNotifications() {
        // Returns an empty string rather than null, so callers can use the result directly;
        // getFirebaseToken below returns null instead.
        return "";
    }

    @Override
    public String getFirebaseToken() {
        return null;
    }

    @Override
    public void cancelNotification(String customInfo) {

    }

    @Override
    public void cancelAllNotification() {

    }

    @Override
    public boolean hasNotificationPermission() {
        // Reporting true makes callers treat permission as present, and
        // requestNotificationPermission is a no-op here anyway.
        return true;
    }

    @Override
    public void requestNotificationPermission() {

    }
}
