/*
 * Handles the broadcast fired for a scheduled local push. It reads the push id from the intent,
 * fetches the stored model through LocalPush, posts a notification that opens the app's launch
 * activity, records a delivery event, and then tells LocalPush the model was shown. Nothing is
 * posted when the id extra is missing, no model is stored for that id, or the app has no launch
 * intent.
 */
package com.alritra.growsdk.third.localpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alritra.growsdk.third.LocalPush;
import com.alritra.pushbase.manager.SDKManager;
import com.alritra.pushbase.util.LogUtils;

public class LocalPushReceiver extends BroadcastReceiver{
    private static final String TAG = "LocalPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // -1 serves as the missing-extra marker, so a push whose id is -1 is never shown.
        int id = intent.getIntExtra("id", -1);
        LogUtils.e(TAG, "onReceive:  id:" + id);
        if (id == -1)
            return;

        final LocalPushModel localPushModel = LocalPush.getIns().getLocalPushModel(context, id);
        if (localPushModel == null)
            return;

        // The notification is posted first. onShowPushModel still runs when showNotification
        // returns early because it has no manager or no launch intent.
        showNotification(context, localPushModel);
        LocalPush.getIns().onShowPushModel(context, localPushModel);
    }

    private void showNotification(Context context, LocalPushModel model) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null)
            return;

        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent contentIntent;
        // Android 6.0 pendingIntent Flag更改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Using model.id as the request code gives each push id its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes an existing one with the same id instead of creating a
            // new one.
            contentIntent = PendingIntent.getActivity(context, model.id, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, model.id, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 需要添加channel方式的notification
            builder = new Notification.Builder(context, LocalPush.CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }


        // getIdentifier returns 0 when the host app has no drawable named ic_sdk_local_push, so
        // the check below falls back to the application icon.
        int icon = -1;
        try {
            icon = context.getResources().getIdentifier("ic_sdk_local_push", "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (icon <= 0) {
            icon = context.getApplicationInfo().icon;
        }

        builder.setSmallIcon(icon)/*小图标 */
        .setContentTitle(model.title)//标题
        .setContentText(model.message)//内容
        .setContentIntent(contentIntent)
        .setAutoCancel(true);
        // Posting under model.id means a later push with the same id replaces this one on screen
        // instead of adding a second entry.
        notificationManager.notify(model.id,builder.build());

        // 上报
        SDKManager.getInstance().getGasdk().track("sdk_c_push_succ", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(model.id)));

    }
}
