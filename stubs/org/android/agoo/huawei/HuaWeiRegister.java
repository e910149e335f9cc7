// Stand-in for Umeng's Huawei push channel, which is not part of this project (see README).
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for Umeng's Huawei push channel (the vendor's push service cannot be had here): it logs
 * the registration it was given.
 */
public class HuaWeiRegister {
    public static void register(Application application) {
        // Only logs; Umeng's version registers the Huawei push channel.
        Log.i("UmengChannel", "Huawei registered for " + application.getPackageName());
    }
}
