// Stand-in for the Umeng push service, which is not part of this project (see README).
package com.umeng.message;

import android.util.Log;

/**
 * Stand-in for the Umeng push service (its SDK and its servers cannot be had here). It takes the
 * app key and secret, and hands each message that reaches the app to the listener it was given.
 */
public class PushAgent {
    private static final String TAG = "UmengPush";
    private static final PushAgent ins = new PushAgent();

    public interface MessageListener {
        void onMessage(String msg);
    }

    private MessageListener listener;

    public static PushAgent getInstance() {
        return ins;
    }

    public void start(String appKey, String appSecret, MessageListener listener) {
        Log.i(TAG, "started appKey=" + appKey + " appSecret=" + appSecret);
        this.listener = listener;
    }

    public void setAlias(String alias) {
        // Only logs here; Umeng's real agent binds the alias to the device on its servers.
        Log.i(TAG, "alias " + alias);
    }

    /**
     * Called by a channel's receiver for each message that reaches the app; dropped before start.
     */
    public void onMessageArrived(String msg) {
        Log.i(TAG, "message " + msg);
        if (listener != null) {
            listener.onMessage(msg);
        }
    }
}
