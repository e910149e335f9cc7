/*
 * Singleton that feeds the game activity's create and new-intent events into the push layer.
 * Modules registered with OnCreateRegister receive the activity, and an intent carrying a push
 * message is reported to PushSDKManager as a click. Modules that register after onCreate runs
 * never see that activity.
 */
package com.alritra.pushbase;

import android.app.Activity;
import android.content.Intent;

import com.alritra.pushbase.third.SDKCreate;
import com.alritra.pushbase.third.manager.OnCreateRegister;

/**
 * Passes the game activity's events to the push modules.
 */
public class PushLifeCycle {
    /**
     * The extra that carries a push message in the intent of a notification click.
     */
    public static final String EXTRA_PUSH_MESSAGE = "push_message";
    private static final PushLifeCycle ins = new PushLifeCycle();

    public static PushLifeCycle getIns() {
        return ins;
    }

    /**
     * Hands the activity to every module registered with OnCreateRegister, and treats its launch
     * intent as onNewIntent does: a notification click that started the game.
     */
    public void onCreate(Activity activity) {
        for (SDKCreate module : OnCreateRegister.getIns().getModules()) {
            module.onCreate(activity);
        }
        // A click that launched the game arrives only as the launch intent, so it is checked here
        // too.
        onNewIntent(activity.getIntent());
    }

    /**
     * An intent that carries a push message is a notification click that opened the game.
     */
    public void onNewIntent(Intent intent) {
        // A null intent, or one without the extra, does nothing.
        String msg = intent == null ? null : intent.getStringExtra(EXTRA_PUSH_MESSAGE);
        if (msg != null) {
            PushSDKManager.getInstance().onMessageClick(msg);
        }
    }
}
