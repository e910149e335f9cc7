// Stand-in for Unity's player activity, which is not part of this project (see README).
package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity (the Unity engine is not part of this project): a plain
 * Activity, so that the game's activity can extend it and run.
 */
public class UnityPlayerActivity extends Activity {
}
