// Stand-in for Umeng's Oppo push channel, which is not part of this project (see README).
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's Oppo push channel (the vendor's push service cannot be had here): it logs
 * the registration it was given.
 */
public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
        // Only logs; Umeng's version registers the Oppo push channel.
        Log.i("UmengChannel", "Oppo registered for " + context.getPackageName() + " appKey=" + appKey + " appSecret=" + appSecret);
    }
}
