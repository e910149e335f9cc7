// Stand-in for Umeng's Vivo push channel, which is not part of this project (see README).
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's Vivo push channel (the vendor's push service cannot be had here): it logs
 * the registration it was given.
 */
public class VivoRegister {
    public static void register(Context context) {
        // Only logs; Umeng's version registers Vivo push.
        Log.i("UmengChannel", "Vivo registered for " + context.getPackageName());
    }
}
