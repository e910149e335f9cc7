/*
 * Runs the scheduling half of a local notice. It parses the caller's JSON into a NotificationInfo,
 * records the id in NotificationDatabase, and enqueues a one-time NotificationWorker request
 * carrying the notice as input Data. The cancel tasks share its static reply, so every task
 * answers its IUnityCallBack through the TaskExecutor's main-thread handler.
 */
package com.raldarel.aggregate.api.impl.internal.task;

import android.app.Activity;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.TaskExecutor;
import com.raldarel.aggregate.api.impl.LocalNotificationApiImpl;
import com.raldarel.aggregate.api.impl.NotificationInfo;
import com.raldarel.aggregate.api.impl.NotificationWorker;
import com.raldarel.aggregate.api.impl.internal.NotificationDatabase;

import org.json.JSONException;

import java.util.concurrent.TimeUnit;

/**
 * Enqueues NotificationWorker for one notice, after the notice's delay and unique by its id, so a
 * second notice with the same id replaces the first. The callback gets the id, or the parse error.
 */
public class NotificationDelayTask implements Runnable {
    private static final String TAG = "NotificationDelayTask";
    private final Activity activity;
    private final TaskExecutor executor;
    private final String userId;
    private final String customInfo;
    private final IUnityCallBack callback;

    public NotificationDelayTask(Activity activity, LocalNotificationApiImpl api, TaskExecutor executor,
                                 String userId, String customInfo, IUnityCallBack callback) {
        this.activity = activity;
        this.executor = executor;
        this.userId = userId;
        this.customInfo = customInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        NotificationInfo info;
        try {
            // A missing id or malformed JSON ends the task here with onError carrying the
            // exception message, and nothing is stored or enqueued.
            info = NotificationInfo.fromJson(customInfo, userId);
        } catch (JSONException e) {
            Log.e(TAG, "bad notice " + customInfo, e);
            reply(executor, callback, false, e.getMessage());
            return;
        }
        // With a delay of 60 the worker becomes eligible 60 seconds after enqueueing; with a delay
        // of 0 it may run at once.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(info.delay, TimeUnit.SECONDS)
                .setInputData(info.toData())
                .build();
        // The id is recorded before enqueueing so cancel-all can find it; sending the same id
        // again keeps a single key, since the preference is only set to true again.
        new NotificationDatabase(activity).add(info.id);
        // REPLACE cancels any pending work under the same id, so sending id "a" twice leaves only
        // the second request.
        WorkManager.getInstance(activity).enqueueUniqueWork(info.id, ExistingWorkPolicy.REPLACE, request);
        reply(executor, callback, true, info.id);
    }

    /**
     * Answers the callback, when there is one, on the main thread.
     */
    static void reply(TaskExecutor executor, final IUnityCallBack callback, final boolean success, final String msg) {
        // With a null callback the task reports nothing, and no main-thread post is made.
        if (callback == null) {
            return;
        }
        executor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(msg);
                } else {
                    callback.onError(msg);
                }
            }
        });
    }
}
