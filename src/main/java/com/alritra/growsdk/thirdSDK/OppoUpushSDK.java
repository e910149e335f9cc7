/*
 * Hooks the Oppo push channel into the SDK. onApplicationCreate stores the OppoUPush singleton and
 * registers this object with UpushSDKRegister, keyed by class name. channelRegist forwards channel
 * parameters to that singleton. regist and unRegist do nothing.
 */
package com.alritra.growsdk.thirdSDK;

import android.app.Application;
import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.growsdk.third.OppoUPush;
import com.alritra.growsdk.third.UpushSDK;
import com.alritra.growsdk.third.manager.UpushSDKRegister;
import com.alritra.pushbase.params.PushParams;

public class OppoUpushSDK implements UpushSDK {
    /**
     * Set only by onApplicationCreate.
     */
    private OppoUPush oppoUPush;

    @Override
    public void channelRegist(Context context, UpushParams upushParams) {
        // Depends on onApplicationCreate having run, since the field is null until then.
        oppoUPush.registerChannelUpush(context, upushParams);
    }

    @Override
    public void regist(Context context, PushParams pushParams) {

    }

    @Override
    public void unRegist(Context context) {

    }

    @Override
    public void onApplicationCreate(Application application) {
        oppoUPush = OppoUPush.getIns();
        String className = getClass().getName();
        // Keyed by getClass().getName(), so a subclass would register under its own name.
        UpushSDKRegister.getInstance().regist(className, this);
    }


}
