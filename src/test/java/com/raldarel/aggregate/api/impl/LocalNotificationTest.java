/*
 * Robolectric tests that drive the game's local-notification API and check two things: what the
 * shadowed NotificationManager ends up showing, and what reaches Unity. Before each test a fresh
 * game is started through Hosts. Each test then builds notice JSON with notice(), sends it, and
 * polls with Hosts.waitFor until the shadow shows the expected count. Polling is needed because
 * posting happens after a real delay, not at once. Hosts.Results collects the callback strings,
 * and Hosts.unity() gives the messages sent to Unity.
 */
package com.raldarel.aggregate.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.SDKAdapter.Interface;
import com.raldarel.aggregate.AggregateSDKActivity;
import com.raldarel.aggregate.Hosts;
import com.raldarel.aggregate.api.LocalNotificationApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

/**
 * Notices delayed through WorkManager, their cancels and their clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private ActivityController<AggregateSDKActivity> game;
    private Activity activity;
    private LocalNotificationApi notices;
    private ShadowNotificationManager shown;

    @Before
    public void startGame() {
        game = Hosts.startGame();
        activity = game.get();
        notices = LocalNotificationApi.Factory.create(Interface.getAggregateAPI());
        // Robolectric gives each test a fresh application, so this shadow starts with no
        // notifications.
        shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Builds the JSON by concatenation, with no escaping, so ids used here hold no quotes;
     * notice("a", 2) gives {"id":"a","title":"Title a","text":"Text a","delay":2}.
     */
    private static String notice(String id, int delay) {
        return "{\"id\":\"" + id + "\",\"title\":\"Title " + id + "\",\"text\":\"Text " + id + "\",\"delay\":" + delay + "}";
    }

    @Test
    public void delayedNoticeIsPostedAndItsClickReachesUnity() throws Exception {
        Hosts.Results results = new Hosts.Results();
        long sent = System.currentTimeMillis();
        notices.sendNotification(activity, notice("energy", 2), results);
        Hosts.waitFor(() -> shown.size() == 1, 20);
        // A delay of 2 holds posting back at least 2000 ms, which shows the delay is counted in
        // seconds.
        assertTrue(System.currentTimeMillis() - sent >= 2000);
        // The callback gets exactly one result: "success " followed by the notice id.
        assertEquals(Collections.singletonList("success energy"), results.got);
        // The notice id becomes the notification tag, and 1 is the notification id.
        Notification notification = shown.getNotification("energy", 1);
        assertEquals("Title energy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text energy", notification.extras.getString(Notification.EXTRA_TEXT));

        // The PendingIntent's shadow returns the Intent it wraps; passing it to newIntent imitates
        // a tap on the notice while the game is running.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        game.newIntent(click);
        // The click reaches Unity as object GameRoot, method ReceiveLocalNoteInfoClick_CB, with
        // the notice id as the message.
        assertEquals(Collections.singletonList("GameRoot ReceiveLocalNoteInfoClick_CB energy"), Hosts.unity());
    }

    @Test
    public void cancelledNoticeIsNeverPosted() throws Exception {
        notices.sendNotification(activity, notice("a", 2), null);
        notices.sendNotification(activity, notice("b", 2), null);
        // Cancels a before its 2-second delay ends, while b stays scheduled.
        notices.cancelNotification(activity, "a");
        Hosts.waitFor(() -> shown.size() == 1, 20);
        // a was sent at the same moment as b, so waiting 1500 ms more after b shows gives a enough
        // time to appear had it still been pending.
        Hosts.runFor(1500);
        assertEquals(1, shown.size());
        assertEquals("Title b", shown.getNotification("b", 1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void cancelAllRemovesShownAndPendingNotices() throws Exception {
        // A delay of 0 posts at once, so this notice is already on screen when cancelAll runs.
        notices.sendNotification(activity, notice("shown", 0), null);
        Hosts.waitFor(() -> shown.size() == 1, 20);
        notices.sendNotification(activity, notice("pending", 2), null);
        // One call must remove the shown notice and also drop the scheduled one.
        notices.cancelAllNotification(activity);
        Hosts.waitFor(() -> shown.size() == 0, 20);
        // Waiting 3000 ms, past the pending notice's 2-second delay, proves it is never posted
        // later.
        Hosts.runFor(3000);
        assertEquals(0, shown.size());
    }

    @Test
    public void noticeThatIsNoJsonIsAnError() throws Exception {
        Hosts.Results results = new Hosts.Results();
        // Plain text instead of JSON; the failure comes back through the callback as a result
        // starting with "error ", not as a thrown exception.
        notices.sendNotification(activity, "energy", results);
        Hosts.waitFor(() -> !results.got.isEmpty(), 10);
        assertTrue(results.got.get(0).startsWith("error "));
    }
}
