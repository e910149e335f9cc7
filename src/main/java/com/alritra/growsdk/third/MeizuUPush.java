/*
 * Singleton that registers the Meizu push channel through MeizuRegister, using the Meizu app id
 * and key from UpushParams. Holder creates the instance lazily and thread-safely on the first
 * getIns call.
 */
package com.alritra.growsdk.third;

import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.pushbase.util.LogUtils;

import org.android.agoo.mezu.MeizuRegister;

public class MeizuUPush {

    private static class Holder {
        private static final MeizuUPush ins = new MeizuUPush();
    }

    private MeizuUPush() {}

    public static MeizuUPush getIns() {
        return Holder.ins;
    }

    /**
     * Only the context is null-checked. upushParams must be non-null, because its getters are
     * called without a check.
     */
    public void registerChannelUpush(Context context, UpushParams upushParams) {
        if (context == null) {
            LogUtils.e("MeizuUPush registerChannelUpush Error: context is Null!");
            return;
        }
        MeizuRegister.register(context, upushParams.getMZAppId(), upushParams.getMZAppKey());
    }
}
