// Stand-in for Umeng's Meizu push channel, which is not part of this project (see README).
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's Meizu push channel (the vendor's push service cannot be had here): it logs
 * the registration it was given.
 */
public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        // Only logs; Umeng's version registers the Meizu push channel.
        Log.i("UmengChannel", "Meizu registered for " + context.getPackageName() + " appId=" + appId + " appKey=" + appKey);
    }
}
