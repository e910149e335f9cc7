/*
 * Connects the host's application and activity lifecycle to the push, local notification and
 * buglyWrapper instances, each built once by its Factory when this object is created. The
 * SDKWrapper singleton receives the application context and the current activity. In init it also
 * receives the parsed ids, and init then starts push with the last created activity. Notification
 * permission, scheduling and cancelling all go through pushSDKWrapper, while user-info and
 * language calls go to aiHelpWrapper. Calls not overridden here fall through to
 * AggregateAPIEmpty's empty bodies.
 */
package com.raldarel.aggregate.api.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.SDKAdapter.IUnityCallBack;
import com.SDKAdapter.Interface;
import com.alritra.gamesdk.api.SDKWrapper;
import com.raldarel.aggregate.api.AIHelpWrapper;
import com.raldarel.aggregate.api.BuglyWrapper;
import com.raldarel.aggregate.api.InstallReferrerWrapper;
import com.raldarel.aggregate.api.LocalNotificationApi;
import com.raldarel.aggregate.api.PushSDKWrapper;
import com.raldarel.aggregate.api.TaskExecutor;
import com.raldarel.aggregate.api.impl.model.SurveyInitInfo;

import org.json.JSONObject;

/**
 * The AggregateAPI this project implements: push, local push and local notifications, and the
 * calls that plainly belong to the AIHelp, Bugly and install referrer wrappers. Every other method
 * stays empty, as inherited from AggregateAPIEmpty.
 */
public class AggregateAPIImpl extends AggregateAPIEmpty {
    /**
     * Each factory is given this before the constructor body runs and before later fields are set,
     * so a factory must not call back into the API while it is creating its wrapper.
     */
    private final PushSDKWrapper pushSDKWrapper = PushSDKWrapper.Factory.create(this);
    private final LocalNotificationApi localNotificationApi = LocalNotificationApi.Factory.create(this);
    private final AIHelpWrapper aiHelpWrapper = AIHelpWrapper.Factory.create(this);
    private final BuglyWrapper buglyWrapper = BuglyWrapper.Factory.create(this);
    private final InstallReferrerWrapper installReferrerWrapper = InstallReferrerWrapper.Factory.create(this);
    /**
     * A single main-thread poster, handed out unchanged by every getTaskExecutor call.
     */
    private final TaskExecutor taskExecutor = new TaskExecutor();
    /**
     * The activity from the last activity creation; push init runs on it.
     */
    private Activity currentActivity;

    public AggregateAPIImpl() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        // The application is stored in SDKWrapper here; getInstallReferrer later reads this same
        // context back.
        SDKWrapper.getInstance().setContext(application);
        pushSDKWrapper.onApplicationCreate(application);
        buglyWrapper.onApplicationCreate(application);
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {
        pushSDKWrapper.onApplicationAttachBaseContext(application, base);
        buglyWrapper.onApplicationAttachBaseContext(application, base);
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        pushSDKWrapper.onConfigurationChanged(application, newConfig);
        buglyWrapper.onConfigurationChanged(application, newConfig);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Both overloads overwrite this field, so once a second activity is created the earlier
        // one is no longer referenced here.
        currentActivity = activity;
        SDKWrapper.getInstance().setAct(activity);
        pushSDKWrapper.onActivityCreate(activity);
        localNotificationApi.onActivityCreate(activity);
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // Same steps as the one-argument overload, with the saved state passed on to both
        // wrappers.
        currentActivity = activity;
        SDKWrapper.getInstance().setAct(activity);
        pushSDKWrapper.onActivityCreate(activity, savedInstanceState);
        localNotificationApi.onActivityCreate(activity, savedInstanceState);
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        // Every activity-level override calls pushSDKWrapper first and then localNotificationApi;
        // buglyWrapper sees only application-level events.
        pushSDKWrapper.onActivityNewIntent(activity, intent);
        localNotificationApi.onActivityNewIntent(activity, intent);
    }

    @Override
    public void onActivityStart(Activity activity) {
        pushSDKWrapper.onActivityStart(activity);
        localNotificationApi.onActivityStart(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        pushSDKWrapper.onActivityResume(activity);
        localNotificationApi.onActivityResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        pushSDKWrapper.onActivityPause(activity);
        localNotificationApi.onActivityPause(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {
        pushSDKWrapper.onActivityStop(activity);
        localNotificationApi.onActivityStop(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        pushSDKWrapper.onActivityDestroy(activity);
        localNotificationApi.onActivityDestroy(activity);
    }

    @Override
    public void onActivityBackPressed(Activity activity) {
        pushSDKWrapper.onActivityBackPressed(activity);
        localNotificationApi.onActivityBackPressed(activity);
    }

    @Override
    public void onActivityRestart(Activity activity) {
        pushSDKWrapper.onActivityRestart(activity);
        localNotificationApi.onActivityRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        pushSDKWrapper.onActivityResult(activity, requestCode, resultCode, data);
        localNotificationApi.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        pushSDKWrapper.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        localNotificationApi.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void init(JSONObject initInfo) {
        // String.valueOf turns the cloud and game ids into text, so 42 becomes "42", while the app
        // id passes as returned.
        SurveyInitInfo info = new SurveyInitInfo(initInfo);
        SDKWrapper.getInstance().setIds(String.valueOf(info.getCloudId()), info.getAppId(), String.valueOf(info.getGameID()));
        // Uses the activity from the last onActivityCreate; if init runs before any activity
        // creation, push init receives null.
        pushSDKWrapper.initPushSDK(currentActivity, info);
    }

    @Override
    public void sendMessage(String params, String sdkPayId) {
        // Only this two-argument sendMessage reaches Interface.SendMessage; the other overloads
        // stay empty.
        Interface.SendMessage(params, sdkPayId);
    }

    @Override
    public void setUserId(String uid) {
        // The uid goes to three wrappers in this order; installReferrerWrapper and aiHelpWrapper
        // do not receive it.
        pushSDKWrapper.setUserId(uid);
        localNotificationApi.setUserId(uid);
        buglyWrapper.setUserId(uid);
    }

    @Override
    public void getInstallReferrer(IUnityCallBack callback) {
        // Uses the context given to SDKWrapper in onApplicationCreate rather than the current
        // activity.
        installReferrerWrapper.getInstallReferrer(SDKWrapper.getInstance().getContext(), callback);
    }

    @Override
    public void setAIHelpUserInfo(String jsonStr) {
        aiHelpWrapper.setUserInfo(jsonStr);
    }

    @Override
    public void resetAIHelpUserInfo(String jsonStr) {
        // jsonStr is ignored, since the reset takes no arguments.
        aiHelpWrapper.resetUserInfo();
    }

    @Override
    public void updateLanguage(String lang) {
        aiHelpWrapper.updateLanguage(lang);
    }

    @Override
    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    @Override
    public boolean hasNotificationPermission() {
        return pushSDKWrapper.hasNotificationPermission();
    }

    @Override
    public void requestNotificationPermission() {
        pushSDKWrapper.requestNotificationPermission();
    }

    @Override
    public void checkNotifyAuthorization(String cmd, IUnityCallBack callback) {
        pushSDKWrapper.checkNotifyAuthorization(cmd, callback);
    }

    @Override
    public void setReceiveRemotePushEnable(boolean isOpen) {
        pushSDKWrapper.setReceiveRemotePushEnable(isOpen);
    }

    @Override
    public String getAllScheduledNotifications() {
        return pushSDKWrapper.getAllScheduledNotifications();
    }

    @Override
    public void registerLocalNotice(String cmd, IUnityCallBack callback) {
        // Local notices are routed to pushSDKWrapper, not to localNotificationApi, which here only
        // sees lifecycle events and the user id.
        pushSDKWrapper.sendLocalNotification(cmd, callback);
    }

    @Override
    public void removeOneLocalNotification(String cmd) {
        // cmd is passed unchanged as the key of the notice to cancel.
        pushSDKWrapper.cancelNotification(cmd);
    }

    @Override
    public void removeAllLocalNotification() {
        pushSDKWrapper.cancelAllNotification();
    }
}
