/*
 * Singleton that registers the Huawei push channel by passing the application to
 * HuaWeiRegister.register. Holder creates the instance on the first getIns call, and the JVM's
 * class initialisation makes that thread-safe.
 */
package com.alritra.growsdk.third;

import android.app.Application;
import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.pushbase.util.LogUtils;

import org.android.agoo.huawei.HuaWeiRegister;

public class HuaweiUPush {

    private static class Holder {
        private static final HuaweiUPush ins = new HuaweiUPush();
    }

    private HuaweiUPush() {}

    public static HuaweiUPush getIns() {
        return Holder.ins;
    }

    /**
     * A null context is logged and ignored. Any other context must be the Application instance,
     * because the cast to Application throws ClassCastException for an Activity or other wrapper.
     */
    public void registerChannelUpush(Context context, UpushParams upushParams) {
        if (context == null) {
            LogUtils.e("HuaweiUPush registerChannelUpush Error: context is Null!");
            return;
        }
        HuaWeiRegister.register((Application) context);
    }
}
