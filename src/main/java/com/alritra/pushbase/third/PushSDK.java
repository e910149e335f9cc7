/*
 * A push module that PushSDKManager makes through its no-argument constructor and then calls
 * onApplicationCreate on once; regist takes the init parameters, and unRegist takes only a
 * context.
 */
package com.alritra.pushbase.third;

import android.app.Application;
import android.content.Context;

import com.alritra.pushbase.params.PushParams;

/**
 * A push module that PushSDKManager creates by class name when the application starts.
 */
public interface PushSDK {
    void regist(Context context, PushParams pushParams);

    void unRegist(Context context);

    /** Called once when the application starts; the module registers itself here. */
    void onApplicationCreate(Application application);
}
