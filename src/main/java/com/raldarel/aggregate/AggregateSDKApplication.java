/*
 * Application subclass that relays the base-context attachment and onCreate to Interface, each
 * after the superclass call, in the order Android invokes them.
 */
package com.raldarel.aggregate;

import android.app.Application;
import android.content.Context;

import com.SDKAdapter.Interface;

public class AggregateSDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Interface.onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        Interface.onApplicationAttachBaseContext(this, base);
    }
}
