/*
 * Schedules and cancels local notifications and reports notification clicks to the game side.
 * Send, cancel and cancel-all each wrap the caller's arguments, the current userId and
 * AggregateAPI's task executor into a task object. That task is queued on
 * AsyncTask.SERIAL_EXECUTOR, so these requests run one at a time in the order they were made.
 * Click handling runs from the activity-create and new-intent callbacks: an intent with the click
 * action and a notification id is forwarded as a ReceiveLocalNoteInfoClick_CB message.
 */
package com.raldarel.aggregate.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.SDKAdapter.IUnityCallBack;
import com.SDKAdapter.Interface;
import com.raldarel.aggregate.api.AggregateAPI;
import com.raldarel.aggregate.api.LocalNotificationApi;
import com.raldarel.aggregate.api.impl.internal.NotificationDatabase;
import com.raldarel.aggregate.api.impl.internal.task.CancelAllNotificationTask;
import com.raldarel.aggregate.api.impl.internal.task.CancelNotificationTask;
import com.raldarel.aggregate.api.impl.internal.task.NotificationDelayTask;

public class LocalNotificationApiImpl implements LocalNotificationApi {
    private static final String TAG = "LocalNotificationApi";
    /**
     * Read once at class load from the log-tag setting; it is public and non-final, so other code
     * can switch it at runtime.
     */
    public static boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);
    private final AggregateAPI aggregateAPI;
    /**
     * Null until setUserId runs. Each task receives the value current when it is queued, so a
     * later change leaves tasks already queued untouched.
     */
    private String userId;
    private NotificationDatabase database;

    public LocalNotificationApiImpl(AggregateAPI aggregateAPI)
    {
        this.aggregateAPI = aggregateAPI;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void sendNotification(Activity activity, String customInfo, IUnityCallBack callFunction) {
        Log.d(TAG, "sendNotification activity: " + activity);
        // SERIAL_EXECUTOR is process-wide, so these tasks also wait behind any other AsyncTask
        // work queued there.
        AsyncTask.SERIAL_EXECUTOR.execute(new NotificationDelayTask(activity,
                this, aggregateAPI.getTaskExecutor(), userId, customInfo, callFunction));
    }


    @Override
    public void cancelNotification(Context context, String notifyId) {
        // Cancels pass no callback, so the caller receives no result.
        AsyncTask.SERIAL_EXECUTOR.execute(new CancelNotificationTask(context,
                this, aggregateAPI.getTaskExecutor(), userId, notifyId, null));
    }

    @Override
    public void cancelAllNotification(Context context) {
        AsyncTask.SERIAL_EXECUTOR.execute(new CancelAllNotificationTask(context,
                this, aggregateAPI.getTaskExecutor(), userId, null));
    }

    /**
     * A cold start from a tapped notification delivers the click in the launch intent.
     */
    @Override
    public void onActivityCreate(Activity activity) {
        if (activity != null) {
            onHandlerNotificationClick(activity.getIntent());
        }
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        if (activity != null) {
            onHandlerNotificationClick(activity.getIntent());
        }
    }

    /**
     * The new intent is checked rather than activity.getIntent(), which still returns the launch
     * intent.
     */
    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        if (activity != null) {
            onHandlerNotificationClick(intent);
        }
    }

    /**
     * No other lifecycle hook affects local notifications.
     */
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

    /**
     * Only an intent whose action is exactly notification-click-action and that carries a non-null
     * notification-id extra produces a message. Null intents and other actions are ignored.
     */
    private void onHandlerNotificationClick(Intent intent) {
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        if (DEBUG) Log.d(TAG, "onHandlerNotificationClick action: " + action);
        if ("notification-click-action".equals(action)) {
            String notificationId = intent.getStringExtra("notification-id");
            if (notificationId != null) {
                try {
                    if (DEBUG) Log.d(TAG, "onHandlerNotificationClick notificationId: " + notificationId);
                    // An Error thrown by SendMessage is swallowed so the lifecycle callback
                    // completes; Exceptions are not caught here.
                    Interface.SendMessage(InterfaceDefine.CallBackFunctionName_ClickLocalNotificationCallBack, notificationId);
                }catch (Error ignore){
                }
            }
        }
    }
}
