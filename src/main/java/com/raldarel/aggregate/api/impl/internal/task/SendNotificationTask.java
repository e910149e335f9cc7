/*
 * Builds and posts the notification for one NotificationInfo. It points a launch intent at the
 * game's own package, makes sure the channel exists, and posts with the notice's id as tag so
 * CancelNotificationTask.cancel can remove the same notice later.
 */
package com.raldarel.aggregate.api.impl.internal.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.raldarel.aggregate.api.impl.NotificationInfo;

/**
 * Posts a notice. Its click opens the game's launch activity with the action
 * notification-click-action and the notice's id as the extra notification-id.
 */
public class SendNotificationTask implements Runnable {
    /** Every notice is posted under this id, tagged with its own id. */
    static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "local_notification_channel";
    private final Context context;
    private final NotificationInfo info;

    public SendNotificationTask(Context context, NotificationInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void run() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app with no launcher activity gets no intent, and then nothing is posted.
        if (intent == null) {
            return;
        }
        intent.setAction("notification-click-action");
        intent.putExtra("notification-id", info.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id's hashCode is the request code, so notices with different ids usually get
        // separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extra when the same id is
        // posted again. A mutability flag such as FLAG_IMMUTABLE is required when targeting API 31
        // and above.
        PendingIntent contentIntent = PendingIntent.getActivity(context, info.id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Called on every post; for an existing channel this only refreshes the name, and below
        // API 26 channels are ignored.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Game Notification").build());
        // A second post with the same id replaces the notice already shown instead of adding
        // another, and setAutoCancel removes it once tapped.
        manager.notify(info.id, NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(info.title)
                .setContentText(info.text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
