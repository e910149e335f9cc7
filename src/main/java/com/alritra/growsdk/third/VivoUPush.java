/*
 * Lazily created singleton that registers the Vivo channel through VivoRegister with the context
 * it is given; a null context is logged and nothing is registered.
 */
package com.alritra.growsdk.third;

import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.pushbase.util.LogUtils;

import org.android.agoo.vivo.VivoRegister;

public class VivoUPush {

    /**
     * The JVM creates Holder's instance on the first getIns call, once and thread-safely.
     */
    private static class Holder {
        private static final VivoUPush ins = new VivoUPush();
    }

    private VivoUPush() {}

    public static VivoUPush getIns() {
        return Holder.ins;
    }

    public void registerChannelUpush(Context context, UpushParams upushParams) {
        if (context == null) {
            LogUtils.e("VivoUPush registerChannelUpush Error: context is Null!");
            return;
        }
        VivoRegister.register(context);
    }
}
