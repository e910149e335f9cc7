/*
 * Receives the game activity when PushLifeCycle.onCreate runs.
 */
package com.alritra.pushbase.third;

import android.app.Activity;

/**
 * A module that needs the game's activity, registered with OnCreateRegister.
 */
public interface SDKCreate {
    void onCreate(Activity activity);
}
