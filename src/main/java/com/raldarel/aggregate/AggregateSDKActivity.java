/*
 * Hosts the Unity player and hands each Android lifecycle, intent, permission and activity-result
 * callback to the matching static hook on Interface, always after the superclass handler has
 * returned. Each hook receives this activity plus the callback's own arguments unchanged.
 * Configuration changes are handled differently: they are not passed to Interface, but are
 * converted from dp to pixels and pushed into the Unity scene as a small JSON message.
 */
package com.raldarel.aggregate;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.SDKAdapter.Interface;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

public class AggregateSDKActivity extends UnityPlayerActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Interface.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null on a fresh launch and is passed through as is, so the
        // Interface hook has to accept null.
        Interface.onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Interface.onActivityStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Interface.onActivityRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Interface.onActivityStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Interface.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Interface.onActivityResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Interface.onActivityDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Interface.onActivityNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Interface.onActivityRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     *  屏幕旋转事件的处理
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Density comes from the current resource metrics rather than from newConfig.densityDpi;
        // both values are logged below so they can be compared.
        DisplayMetrics dm=getResources().getDisplayMetrics();
        float scale= dm.density;
        Log.w("xoxo AggregateSDKActivity", String.format("orientation=%d screenHeightDp=%d screenWidthDp=%d densityDpi=%d density=%f",
                newConfig.orientation , newConfig.screenHeightDp , newConfig.screenWidthDp,newConfig.densityDpi,scale
        ));

        // Configuration gives sizes in dp, so multiplying by density yields pixels, and the int
        // cast truncates: 411 dp at density 2.625 is 1078.875, sent as 1078.
        int screenWidthPx =  (int) (newConfig.screenWidthDp * scale);
        int screenHeightPx = (int) (newConfig.screenHeightDp * scale);
        // Sends the payload to the GameRoot object's OnConfigurationChanged method in Unity. Only
        // integers are formatted into it, so the JSON needs no escaping; Locale.US keeps their
        // digits ASCII. orientation is the raw Configuration constant (1 for portrait, 2 for
        // landscape).
        UnityPlayer.UnitySendMessage("GameRoot", "OnConfigurationChanged", String.format(Locale.US, "{\"width\":%d,\"height\":%d,\"orientation\":%d}" ,screenWidthPx , screenHeightPx , newConfig.orientation ));
    }
}
