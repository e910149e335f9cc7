package com.alritra.reward;

/**
 * Runs one delayed retry of the failed load with one attempt fewer.
 */
public class RetryLoadTask implements Runnable {
    public final LoadRetryListener listener;

    public RetryLoadTask(LoadRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoadRetryListener l = this.listener;
        l.ad.loadVideo(l.videoUrl, l.retryCount - 1, l.callback);
    }
}
