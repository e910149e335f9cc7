/*
 * Schedules local notifications as AlarmManager broadcasts to LocalPushReceiver, storing each one
 * as JSON in a private SharedPreferences file under "notification_" plus a counter-assigned id.
 * onCreate must run first: it sets the context, preferences, alarm manager and channel that the
 * other methods use. scheduleNotification stores the record and arms the alarm. onShowPushModel,
 * called after a notification is shown, deletes one-shot records or re-arms repeating ones. The
 * cancel methods clear both the alarm and the record, and most steps report tracking events
 * through SDKManager.
 */
package com.alritra.growsdk.third;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.alritra.growsdk.third.localpush.LocalPushModel;
import com.alritra.growsdk.third.localpush.LocalPushReceiver;
import com.alritra.growsdk.third.localpush.TimeRule;
import com.alritra.pushbase.manager.SDKManager;
import com.alritra.pushbase.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  本地推送的使用类
 *  推送方法
 */
public class LocalPush {

    private static final String TAG = "LocalPush";
    public static final String CHANNEL_ID = "game_local_push_channel";
    /**
     * Key prefix of stored notification records. The scans filter on it, so other keys in the same
     * file, such as next_id, are skipped.
     */
    public static final String NOTIFICATION_PREFIX = "notification_";
    private static final String PREF_NAME = "growsdk_local_push";
    /**
     * Holds the id the next scheduled notification will get. It wraps to 0 before reaching
     * Integer.MAX_VALUE.
     */
    private static final String NEXT_ID_KEY = "next_id";
    private static class LocalPushHolder {
        private static final LocalPush INSTANCE = new LocalPush();
    }
    public static LocalPush getIns() {
        return LocalPushHolder.INSTANCE;
    }
    private LocalPush() {}
    /**
     * Application context set by onCreate. The lazy prefs fallbacks in the cancel and list methods
     * read through it, so they need onCreate to have run.
     */
    private Context context;
    public SharedPreferences prefs;
    /**
     * May stay null. setAlarm looks it up again, and cancelNotificationById then skips only the
     * alarm cancel.
     */
    private AlarmManager alarmManager;

    /**
     * 主界面初始化时调用
     */
    public void onCreate(Activity activity) {
        // The application context is kept instead of the activity, so the singleton does not hold
        // a destroyed activity.
        this.context = activity.getApplicationContext();
        prefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Must come after the context assignment above, because createNotificationChannel reads
        // that field.
        createNotificationChannel();
    }


    /**
     * 创建本地通知
     * <p>
     * type 1：delayTimeIsSeconds 秒后触发
     * type 2：按 timeRule 计算的时间触发
     *
     * @return 保存的通知 JSON，失败时为 null
     */
    public String scheduleNotification(String data) {
        LogUtils.d(TAG, "scheduleNotification: " + data);
        // Input that fromJson cannot turn into a model returns null before any id is consumed.
        LocalPushModel localPushModel = LocalPushModel.fromJson(data);
        if (localPushModel == null) return null;
        int id = prefs.getInt(NEXT_ID_KEY, 0);
        localPushModel.id = id;
        LogUtils.d(TAG, "scheduleNotification: " + localPushModel);
        // Example: a stored 5 gives this notification id 5 and saves 6. A stored Integer.MAX_VALUE
        // - 1 gives nextId MAX_VALUE, which resets to 0, so ids stay within 0..MAX_VALUE-1.
        int nextId = id + 1;
        if (nextId == Integer.MAX_VALUE) {
            nextId = 0;
        }
        // The counter is saved before the type is checked. A failed schedule, or a type matching
        // neither constant, still uses up the id.
        prefs.edit().putInt(NEXT_ID_KEY, nextId).apply();

        SDKManager.getInstance().getGasdk().track("sdk_c_push_create_start", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(id)));

        if (localPushModel.type == LocalPushModel.TYPE_DELAY) {
            // Example: a 30-second delay at now T gives T + 30000 ms. The long literal keeps the
            // product in long arithmetic.
            long tgTime = System.currentTimeMillis() + localPushModel.delayTimeIsSeconds * 1000L;
            // The record is written before the alarm is armed. If setAlarm fails, the entry stays
            // and getAllScheduledNotifications still lists it.
            prefs.edit().putString(NOTIFICATION_PREFIX + id, localPushModel.toJson()).apply();
            if (setAlarm(context, id, tgTime)) {
                SDKManager.getInstance().getGasdk().track("sdk_c_push_create_succ", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(id)).append("sdk_event_tips", data));
            } else {
                SDKManager.getInstance().getGasdk().track("sdk_c_push_create_fail", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(id)).append("sdk_error_msg", "miss alarm manager").append("sdk_event_tips", data));
            }
        } else if (localPushModel.type == LocalPushModel.TYPE_SCHEDULE) {
            long triggerTime = localPushModel.timeRule.getTriggerTime();
            LogUtils.d(TAG, "triggerTime: " + triggerTime);
            // A negative time ends here with a failure event and a null result, and no record is
            // saved. A time of 0 passes this check but is then rejected by setAlarm.
            if (triggerTime < 0) {
                SDKManager.getInstance().getGasdk().track("sdk_c_push_create_fail", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(id)).append("sdk_error_msg", "trigger time is error").append("sdk_event_tips", data));
                return null;
            }
            prefs.edit().putString(NOTIFICATION_PREFIX + id, localPushModel.toJson()).apply();
            if (setAlarm(context, id, triggerTime)) {
                SDKManager.getInstance().getGasdk().track("sdk_c_push_create_succ", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(id)).append("sdk_event_tips", data));
            } else {
                SDKManager.getInstance().getGasdk().track("sdk_c_push_create_fail", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(id)).append("sdk_error_msg", "miss alarm manager").append("sdk_event_tips", data));
            }
        }
        // Returns the model's JSON after the id was assigned, even when the alarm failed. Only a
        // parse failure or a negative schedule time returns null.
        return localPushModel.toJson();
    }

    /**
     * 获取所有通知
     *
     * @return 所有已保存通知的 JSON 数组
     */
    public String getAllScheduledNotifications() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        Map<String, ?> allEntries = prefs.getAll();
        JSONArray notificationArray = new JSONArray();
        // The array follows the iteration order of the map from getAll, which is not id order.
        // With no records, the result is "[]".
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (entry.getKey().startsWith(NOTIFICATION_PREFIX)) {
                String notificationString = (String) entry.getValue();
                try {
                    JSONObject notificationObject = new JSONObject(notificationString);
                    notificationArray.put(notificationObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.d(TAG, "getAllScheduledNotifications: " + notificationArray);
        return notificationArray.toString();
    }

    /**
     * 取消通知
     *
     * @param id 通知的 ID
     */
    public void cancelNotificationById(int id) {
        LogUtils.d(TAG, "cancelNotificationById: " + id);
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // An unknown id, or a record that fails to parse, returns quietly, with no tracking event
        // and no alarm cancel.
        String localNotificationString = prefs.getString(NOTIFICATION_PREFIX + id, null);
        if (localNotificationString == null) return;
        LocalPushModel localPushModel = LocalPushModel.fromJson(localNotificationString);
        if (localPushModel == null) return;
        SDKManager.getInstance().getGasdk().track("sdk_c_push_cancel_start", SDKManager.getInstance().getPushParamsBuilder().append("sdk_push_id", String.valueOf(id)));
        // 取消对应的 Alarm
        Intent intent = new Intent(context, LocalPushReceiver.class);
        // Matches the PendingIntent built in setAlarm through the same receiver class and request
        // code. Extras play no part in PendingIntent matching, so the missing "id" extra does not
        // matter.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        // 移除 SharedPreferences 中的通知信息
        prefs.edit().remove(NOTIFICATION_PREFIX + id).apply();
        LogUtils.d(TAG, "cancelNotificationById, removed");
    }

    /**
     * 取消所有通知
     */
    public void cancelAllNotifications() {
        LogUtils.d(TAG, "cancelAllNotifications");
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        // 取消所有对应的 Alarm
        Map<String, ?> allEntries = prefs.getAll();
        // Records are removed through the editor, not through the map being iterated. Each cancel
        // uses the id stored inside the JSON, not the key suffix.
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (entry.getKey().startsWith(NOTIFICATION_PREFIX)) {
                String notificationString = (String) entry.getValue();
                LocalPushModel localPushModel = LocalPushModel.fromJson(notificationString);
                if (localPushModel != null) {
                    cancelNotificationById(localPushModel.id);
                }
            }
        }
        LogUtils.d(TAG, "cancelAllNotifications done");
    }

    public void onApplicationCreate(Context context) {
    }

    /**
     * Returns true only after an alarm call succeeds. A non-positive time, an unavailable
     * AlarmManager or any thrown exception gives false.
     */
    private boolean setAlarm(Context context, int id, long triggerTime) {
        LogUtils.d(TAG, "setAlarm: " + id + ", triggerTime: " + triggerTime);
        LogUtils.e(TAG, "setAlarm: " + id + ", triggerTime: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(triggerTime)));
        if (triggerTime <= 0) return false;
        Intent intent = new Intent(context, LocalPushReceiver.class);
        // Carries the notification id to LocalPushReceiver. getLocalPushModel can turn that id
        // back into the stored record.
        intent.putExtra("id", id);
        // Using the id as the request code gives each notification its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras when an id is reused. FLAG_IMMUTABLE is
        // required when targeting Android S or later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) return false;
        }
        try {
            // The allow-while-idle variants exist from M, when Doze arrived. Older releases use
            // plain setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From S on, exact alarms need the user-granted permission. If it is missing,
                    // an inexact alarm, which needs none, is set instead.
                    if (alarmManager.canScheduleExactAlarms()) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                    } else {
                        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                }
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when no record exists for the id or its JSON cannot be parsed. The passed
     * context is used only to open the preferences when they are not loaded yet.
     */
    public LocalPushModel getLocalPushModel(Context context, int id) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        String localNotificationString = prefs.getString(NOTIFICATION_PREFIX + id, null);
        if (localNotificationString != null) {
            return LocalPushModel.fromJson(localNotificationString);
        }
        return null;
    }

    /**
     * 通知展示后调用：一次性通知移除记录，重复通知重新设置下一次 Alarm
     */
    public void onShowPushModel(Context context, LocalPushModel model) {
        // Delay notifications fire once, so their record is dropped after display.
        if (model.type == LocalPushModel.TYPE_DELAY) {
            if (prefs == null) {
                prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            }
            // 移除 SharedPreferences 中的通知信息
            prefs.edit().remove(NOTIFICATION_PREFIX + model.id).apply();
        } else {
            TimeRule timeRule = model.timeRule;
            // Without a time rule the record is left unchanged.
            if (timeRule == null) return;
            if (!timeRule.isRepeat) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                }
                // 移除 SharedPreferences 中的通知信息
                prefs.edit().remove(NOTIFICATION_PREFIX + model.id).apply();
            } else {
                // A repeating rule computes its next trigger time and re-arms the alarm under the
                // same id, replacing the old PendingIntent. If re-arming fails, the record is
                // removed so it is no longer listed.
                if (!setAlarm(context, model.id, timeRule.getTriggerTime())) {
                    prefs.edit().remove(NOTIFICATION_PREFIX + model.id).apply();
                }
            }
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O. Earlier versions need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Game Local Push";
            String description = "Game Local Push";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Running this on every onCreate is harmless: creating an existing channel id again
            // only updates its name and description.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) return;
            notificationManager.createNotificationChannel(channel);
        }
    }
}
