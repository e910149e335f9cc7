/*
 * Cancels one notice by id. It either runs as a Runnable that then answers its callback with the
 * id, or is used through the static cancel that CancelAllNotificationTask reuses for each stored
 * id.
 */
package com.raldarel.aggregate.api.impl.internal.task;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.TaskExecutor;
import com.raldarel.aggregate.api.impl.LocalNotificationApiImpl;
import com.raldarel.aggregate.api.impl.internal.NotificationDatabase;

/**
 * Cancels one notice: its pending work, and its notification if it is already shown.
 */
public class CancelNotificationTask implements Runnable {
    private final Context context;
    private final TaskExecutor executor;
    private final String notifyId;
    private final IUnityCallBack callback;

    public CancelNotificationTask(Context context, LocalNotificationApiImpl api, TaskExecutor executor,
                                  String userId, String notifyId, IUnityCallBack callback) {
        this.context = context;
        this.executor = executor;
        this.notifyId = notifyId;
        this.callback = callback;
    }

    @Override
    public void run() {
        cancel(context, new NotificationDatabase(context), notifyId);
        NotificationDelayTask.reply(executor, callback, true, notifyId);
    }

    /**
     * All three steps use the same id: cancelUniqueWork stops a worker not yet run, the
     * tag-and-number cancel clears a notice already on screen, and remove drops the id from the
     * stored set. An unknown id makes each step do nothing, yet run still reports success.
     */
    static void cancel(Context context, NotificationDatabase database, String notifyId) {
        WorkManager.getInstance(context).cancelUniqueWork(notifyId);
        NotificationManagerCompat.from(context).cancel(notifyId, SendNotificationTask.NOTIFICATION_ID);
        database.remove(notifyId);
    }
}
