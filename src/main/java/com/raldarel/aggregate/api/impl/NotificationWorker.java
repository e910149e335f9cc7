/*
 * WorkManager entry point that turns its input Data into a NotificationInfo and hands it to a
 * SendNotificationTask on AsyncTask.SERIAL_EXECUTOR.
 */
package com.raldarel.aggregate.api.impl;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.raldarel.aggregate.api.impl.internal.task.SendNotificationTask;

public class NotificationWorker extends Worker {
    private static final String TAG = "NotificationWorker";
    private static boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);
    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (DEBUG) Log.d(TAG, "doWork");
        Data inputData = getInputData();
        if (inputData != null) {
            NotificationInfo info = NotificationInfo.fromData(inputData);
            AsyncTask.SERIAL_EXECUTOR.execute(new SendNotificationTask(getApplicationContext(), info));
        }
        // Success is reported as soon as the task is queued, so WorkManager does not retry even if
        // the queued send later fails.
        return Result.success();
    }
}
