/*
 * Callbacks for the activity's lifecycle, intents, results and permission answers, with
 * onActivityCreate offered both with and without the saved state. Interface calls methods of these
 * names on AggregateAPI for every event here except onActivityBackPressed and the one-argument
 * onActivityCreate.
 */
package com.raldarel.aggregate.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity events forwarded from the game's Activity.
 */
public interface ActivityEvent {
    void onActivityCreate(Activity activity);

    void onActivityCreate(Activity activity, Bundle savedInstanceState);

    void onActivityNewIntent(Activity activity, Intent intent);

    void onActivityStart(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStop(Activity activity);

    void onActivityDestroy(Activity activity);

    void onActivityBackPressed(Activity activity);

    void onActivityRestart(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
