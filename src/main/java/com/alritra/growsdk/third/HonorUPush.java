/*
 * Singleton that registers the Honor push channel by passing the application to
 * HonorRegister.register. Holder creates the instance on the first getIns call, and the JVM's
 * class initialisation makes that thread-safe.
 */
package com.alritra.growsdk.third;

import android.app.Application;
import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.pushbase.util.LogUtils;

import org.android.agoo.honor.HonorRegister;

public class HonorUPush {

    private static class Holder {
        private static final HonorUPush ins = new HonorUPush();
    }

    private HonorUPush() {}

    public static HonorUPush getIns() {
        return Holder.ins;
    }

    /**
     * Only a null context is rejected, with a logged error. Any non-null context must be the
     * Application object itself, or the cast throws ClassCastException.
     */
    public void registerChannelUpush(Context context, UpushParams upushParams) {
        if (context == null) {
            LogUtils.e("HonorUPush registerChannelUpush Error: context is Null!");
            return;
        }
        HonorRegister.register((Application) context);

    }
}
