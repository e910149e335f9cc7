/*
 * Drives local notifications end to end through the inited facade. Notices are registered as JSON,
 * then read back three ways: as stored records, as alarms in the shadow AlarmManager and as
 * notifications in the shadow NotificationManager. Alarms are fired by hand. Tracking events are
 * checked as GASDK log lines that start with the event name and a space.
 */
package com.alritra.growsdk.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.SDKAdapter.Interface;
import com.alritra.pushbase.PushSDKManager;
import com.raldarel.aggregate.Hosts;
import com.raldarel.aggregate.api.AggregateAPI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * Local push from the facade through PushSDKManager and LocalPushSDK to LocalPush, its
 * alarms and LocalPushReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    /**
     * A one-off notice (type 1) due 60 seconds after registering; each registration of it should
     * give one record and one alarm.
     */
    private static final String DELAYED = "{\"type\":1,\"title\":\"Energy\",\"message\":\"Full\",\"delayTimeIsSeconds\":60}";
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;
    private AggregateAPI api;

    /**
     * Init runs before any notice is registered; its gameID 1001, cloudId 1, appId "5" and
     * projectId "demo" reappear in every tracked push event.
     */
    @Before
    public void startAndInit() throws Exception {
        Hosts.startGame();
        api = Interface.getAggregateAPI();
        api.init(new JSONObject("{\"clientId\":\"client-1\",\"gameID\":1001,\"cloudId\":1,\"appId\":\"5\",\"projectId\":\"demo\"}"));
        Application app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The added space keeps an event from matching longer names it prefixes, so sdk_c_push_create
     * would not match sdk_c_push_create_start lines.
     */
    private List<String> tracked(String event) {
        return Hosts.log("GASDK").stream().filter(line -> line.startsWith(event + " ")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void delayedNoticeIsStoredAlarmedShownAndTracked() throws Exception {
        // Clock readings taken before and after the call bound the trigger: with a 60 s delay it
        // must lie in [before + 60000, now + 60000] ms.
        long before = System.currentTimeMillis();
        api.registerLocalNotice(DELAYED, null);
        JSONArray scheduled = new JSONArray(api.getAllScheduledNotifications());
        assertEquals(1, scheduled.length());
        assertEquals(0, scheduled.getJSONObject(0).getInt("id"));
        long trigger = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        assertTrue(trigger >= before + 60000 && trigger <= System.currentTimeMillis() + 60000);

        // Firing the only alarm shows the notice under notification id 0, the record's id, and
        // removes the one-off record, which leaves "[]".
        Hosts.fireNextAlarm();
        Notification shown = notifications.getNotification(0);
        assertEquals("Energy", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("[]", api.getAllScheduledNotifications());
        for (String event : new String[]{"sdk_c_push_create_start", "sdk_c_push_create_succ", "sdk_c_push_succ"}) {
            // Each of the three events carries the init ids and sdk_push_id=0, the stored record's
            // id.
            assertTrue(event, tracked(event).get(0).contains("game_id=1001, cloud_id=1, app_id=5, project=demo, sdk_push_id=0"));
        }
    }

    /** AlarmManager as on a device from Android 12 on: exact alarms need the user's grant. */
    @Implements(AlarmManager.class)
    public static class ShadowDeviceAlarmManager extends ShadowAlarmManager {
        /**
         * Only setExact is guarded, so when the grant is missing an alarm is left only if
         * scheduling avoids setExact or handles the SecurityException.
         */
        @Override
        @Implementation
        protected void setExact(int type, long triggerAtTime, PendingIntent operation) {
            if (!canScheduleExactAlarms()) {
                throw new SecurityException("exact alarms are not allowed");
            }
            super.setExact(type, triggerAtTime, operation);
        }
    }

    @Test
    @Config(shadows = ShadowDeviceAlarmManager.class)
    public void withoutExactAlarmsTheNoticeIsStillAlarmed() throws Exception {
        // With the grant withdrawn, registering must still leave an alarm and log create_succ
        // exactly once.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        api.registerLocalNotice(DELAYED, null);
        assertNotNull(alarms.peekNextScheduledAlarm());
        assertEquals(1, tracked("sdk_c_push_create_succ").size());
    }

    @Test
    public void repeatingNoticeIsShownAndSetAgain() throws Exception {
        // Only second 0 is set, so the rule fits the start of every minute; firing keeps the
        // record and sets a new alarm.
        api.registerLocalNotice("{\"type\":2,\"title\":\"Gift\",\"message\":\"Every minute\",\"timeRule\":{\"second\":0,\"isRepeat\":true}}", null);
        Hosts.fireNextAlarm();
        assertNotNull(notifications.getNotification(0));
        assertEquals(1, new JSONArray(api.getAllScheduledNotifications()).length());
        long next = alarms.peekNextScheduledAlarm().getTriggerAtMs();
        // For example, fired at 10:30:45 the next alarm is 10:31:00, so its whole seconds modulo
        // 60 are 0.
        assertTrue(next > System.currentTimeMillis());
        assertEquals(0, next / 1000 % 60);
    }

    @Test
    public void cancellingRemovesRecordsAndAlarms() throws Exception {
        // Three registrations give ids 0, 1 and 2, each with its own alarm.
        for (int i = 0; i < 3; i++) {
            api.registerLocalNotice(DELAYED, null);
        }
        api.removeOneLocalNotification("1");
        JSONArray scheduled = new JSONArray(api.getAllScheduledNotifications());
        assertEquals(2, scheduled.length());
        // The trailing comma keeps ids such as 10 or 12 from matching, so only id 1 itself counts.
        assertTrue(!scheduled.toString().contains("\"id\":1,"));
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(1, tracked("sdk_c_push_cancel_start").size());

        api.removeAllLocalNotification();
        assertEquals("[]", api.getAllScheduledNotifications());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void oneOffNoticeInThePastIsRefused() {
        // PushSDKManager is called directly so its return can be checked: a one-off rule on a day
        // long past yields null, stores nothing and logs create_fail with the reason.
        assertNull(PushSDKManager.getInstance().scheduleNotification("{\"type\":2,\"title\":\"Old\",\"timeRule\":"
                + "{\"second\":0,\"minute\":0,\"hour\":9,\"dayOfMonth\":1,\"month\":1,\"year\":2020}}"));
        assertEquals("[]", api.getAllScheduledNotifications());
        assertTrue(tracked("sdk_c_push_create_fail").get(0).contains("sdk_error_msg=trigger time is error"));
    }
}
