// Stand-in for Unity's player, which is not part of this project (see README).
package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player (the Unity engine is not part of this project). Each message the
 * Java side sends to a Unity object is written to the log under the tag "Unity", so that a run can
 * read what Unity got.
 */
public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String object, String method, String message) {
        // Only logs; Unity calls that method on that GameObject.
        Log.i(TAG, object + " " + method + " " + message);
    }
}
