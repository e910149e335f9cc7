/*
 * Posts Runnables to the main thread's message queue, so results computed on worker threads reach
 * their callbacks on the UI thread.
 */
package com.raldarel.aggregate.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the results of background tasks back on the main thread.
 */
public class TaskExecutor {
    /**
     * The handler is tied to the main looper explicitly, so it works whichever thread builds the
     * executor.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
