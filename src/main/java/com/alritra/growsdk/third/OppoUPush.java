/*
 * Singleton that registers the Oppo push channel through OppoRegister, using the Oppo app key and
 * secret from UpushParams. Holder creates the instance lazily and thread-safely on the first
 * getIns call.
 */
package com.alritra.growsdk.third;

import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.pushbase.util.LogUtils;

import org.android.agoo.oppo.OppoRegister;

public class OppoUPush {

    private static class Holder {
        private static final OppoUPush ins = new OppoUPush();
    }

    private OppoUPush() {}

    public static OppoUPush getIns() {
        return Holder.ins;
    }

    /**
     * A null context is logged and skipped. upushParams is not checked, so a null value throws
     * NullPointerException when its getters run.
     */
    public void registerChannelUpush(Context context, UpushParams upushParams) {
        if (context == null) {
            LogUtils.e("OppoUPush registerChannelUpush Error: context is Null!");
            return;
        }
        OppoRegister.register(context, upushParams.getOppoAppKey(), upushParams.getOppoAppSecret());
    }
}
