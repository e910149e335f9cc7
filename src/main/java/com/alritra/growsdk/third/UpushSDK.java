/*
 * A push module that also sets up a vendor channel; PushSDKManager.init calls channelRegist with
 * the application context and the channel keys.
 */
package com.alritra.growsdk.third;

import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.pushbase.third.PushSDK;

/**
 * A vendor channel of the Umeng push service, registered with UpushSDKRegister.
 */
public interface UpushSDK extends PushSDK {
    void channelRegist(Context context, UpushParams upushParams);
}
