/*
 * Re-runs loadVideo with the listener's URL and callback and one retry fewer.
 */
package com.alritra.reward;

public class RetryLoadTask implements Runnable {
    public final LoadRetryListener listener;

    public RetryLoadTask(LoadRetryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.ad.loadVideo(listener.videoUrl, listener.retryCount - 1, listener.callback);
    }
}
