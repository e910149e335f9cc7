/*
 * Reads every stored notice id, cancels each one through CancelNotificationTask.cancel, then
 * reports success on the main thread with an empty message.
 */
package com.raldarel.aggregate.api.impl.internal.task;

import android.content.Context;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.TaskExecutor;
import com.raldarel.aggregate.api.impl.LocalNotificationApiImpl;
import com.raldarel.aggregate.api.impl.internal.NotificationDatabase;

/**
 * Cancels every notice sent and not yet cancelled.
 */
public class CancelAllNotificationTask implements Runnable {
    private final Context context;
    private final TaskExecutor executor;
    private final IUnityCallBack callback;

    public CancelAllNotificationTask(Context context, LocalNotificationApiImpl api, TaskExecutor executor,
                                     String userId, IUnityCallBack callback) {
        this.context = context;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void run() {
        NotificationDatabase database = new NotificationDatabase(context);
        // The loop runs over a copy from ids(), so removing each id inside cancel does not disturb
        // it; with no stored ids the loop is skipped and success is still reported.
        for (String id : database.ids()) {
            CancelNotificationTask.cancel(context, database, id);
        }
        NotificationDelayTask.reply(executor, callback, true, "");
    }
}
