// Stand-in for Umeng's Honor push channel, which is not part of this project (see README).
package org.android.agoo.honor;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Umeng's Honor push channel (the vendor's push service cannot be had here): it logs
 * the registration it was given.
 */
public class HonorRegister {
    public static void register(Application application) {
        // Only logs; Umeng's version registers the Honor push channel.
        Log.i("UmengChannel", "Honor registered for " + application.getPackageName());
    }
}
