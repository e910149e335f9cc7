/*
 * Static forwarding layer between the Android entry points, Unity and one AggregateAPI.
 * onApplicationAttachBaseContext builds that instance through AggregateAPI.Factory, and every
 * other event method hands its arguments unchanged to it. Attach must therefore run first: before
 * it the field is null, and any forwarder throws NullPointerException. The game reaches the same
 * instance through getAggregateAPI, and results go back to Unity as strings through SendMessage.
 */
package com.SDKAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldarel.aggregate.api.AggregateAPI;
import com.unity3d.player.UnityPlayer;

/**
 * Static bridge between the game's Application and Activity, the AggregateAPI and Unity. The one
 * AggregateAPI is created when the application starts and receives every event forwarded here.
 */
public class Interface {
    /**
     * Shared by all callers; a second attach replaces it with a fresh instance.
     */
    private static AggregateAPI aggregateAPI;

    /**
     * The AggregateAPI the game calls into.
     */
    public static AggregateAPI getAggregateAPI() {
        return aggregateAPI;
    }

    /**
     * Sends name with body to Unity's GameRoot object.
     */
    public static void SendMessage(String name, String body) {
        // Unity calls the method called name on the GameRoot object, with body as its only
        // argument.
        UnityPlayer.UnitySendMessage("GameRoot", name, body);
    }

    public static void onApplicationAttachBaseContext(Application application, Context base) {
        // Created here and not in onApplicationCreate because Android attaches the base context
        // before it calls Application.onCreate, so this is the first hook to run.
        aggregateAPI = AggregateAPI.Factory.create();
        aggregateAPI.onApplicationAttachBaseContext(application, base);
    }

    public static void onApplicationCreate(Application application) {
        aggregateAPI.onApplicationCreate(application);
    }

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        aggregateAPI.onActivityCreate(activity, savedInstanceState);
    }

    public static void onActivityStart(Activity activity) {
        aggregateAPI.onActivityStart(activity);
    }

    public static void onActivityRestart(Activity activity) {
        aggregateAPI.onActivityRestart(activity);
    }

    public static void onActivityResume(Activity activity) {
        aggregateAPI.onActivityResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        aggregateAPI.onActivityPause(activity);
    }

    public static void onActivityStop(Activity activity) {
        aggregateAPI.onActivityStop(activity);
    }

    public static void onActivityDestroy(Activity activity) {
        aggregateAPI.onActivityDestroy(activity);
    }

    public static void onActivityNewIntent(Activity activity, Intent intent) {
        aggregateAPI.onActivityNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        aggregateAPI.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        aggregateAPI.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
