// Stand-in for Umeng's Meizu channel receiver, which is not part of this project (see README).
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;

/**
 * Stand-in for Umeng's Meizu channel receiver (the vendor's push service cannot be had here): a
 * broadcast with the action ACTION_MESSAGE carries a push message in EXTRA_MESSAGE, which is passed
 * on to the push service.
 */
public class MeizuPushReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "org.android.agoo.mezu.MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra(EXTRA_MESSAGE);
        if (msg != null) {
            PushAgent.getInstance().onMessageArrived(msg);
        }
    }
}
