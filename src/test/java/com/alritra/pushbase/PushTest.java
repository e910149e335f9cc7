/*
 * Exercises the push side of the facade. Each test launches the game activity, and some also init
 * it. The tests then send broadcasts, launch intents and new intents, and read back what Unity got
 * from Hosts.unity and what the push libraries logged from Hosts.log. Order matters: several tests
 * check behaviour before and after init, and before and after remote push is enabled.
 */
package com.alritra.pushbase;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.SDKAdapter.Interface;
import com.alritra.growsdk.third.LocalPush;
import com.raldarel.aggregate.AggregateSDKActivity;
import com.raldarel.aggregate.Hosts;
import com.raldarel.aggregate.api.AggregateAPI;

import org.android.agoo.mezu.MeizuPushReceiver;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Push init, remote messages to Unity, the user id and the notification permission.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static final String INIT = "{\"clientId\":\"client-1\",\"gameID\":1001,\"cloudId\":1,\"appId\":\"5\",\"projectId\":\"demo\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AggregateSDKActivity> game;
    private AggregateAPI api;

    @Before
    public void startGame() {
        // The game is started but not inited, so each test chooses when init happens.
        game = Hosts.startGame();
        api = Interface.getAggregateAPI();
    }

    private void init() throws Exception {
        api.init(new JSONObject(INIT));
    }

    /** A notification click that starts the game: its message comes in the launch intent. */
    private static void launchedByClick(String msg) {
        // setup() runs create, start and resume on the extra activity, so its launch extra is
        // handled as a click that started the game.
        Robolectric.buildActivity(AggregateSDKActivity.class, new Intent().putExtra(PushLifeCycle.EXTRA_PUSH_MESSAGE, msg)).setup();
    }

    @Test
    public void initStartsThePushServiceAndEveryChannel() throws Exception {
        // Clearing prefs first makes the later assertNotNull show that this init set it again.
        LocalPush.getIns().prefs = null;
        init();
        List<String> channels = Hosts.log("UmengChannel");
        assertEquals(5, channels.size());
        for (String vendor : new String[]{"Honor", "Huawei", "Meizu", "Oppo", "Vivo"}) {
            // Each vendor's line names the app's package, com.raldarel.aggregate.
            assertTrue(vendor, channels.stream().anyMatch(line -> line.startsWith(vendor + " registered for com.raldarel.aggregate")));
        }
        assertEquals("started appKey= appSecret=", Hosts.log("UmengPush").get(0));
        // PushLifeCycle handed the activity to LocalPush.
        assertNotNull(LocalPush.getIns().prefs);
    }

    @Test
    public void remoteMessagesReachUnityOnlyWhileEnabled() throws Exception {
        // This launch click comes before init while receiving is off, and it never reaches Unity:
        // neither at init nor after receiving is enabled later.
        launchedByClick("{\"title\":\"Gift\"}");
        init();
        Intent message = new Intent(MeizuPushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MeizuPushReceiver.EXTRA_MESSAGE, "{\"title\":\"hi\"}");
        app.sendBroadcast(message);
        // Broadcasts are delivered through the main looper, so the looper is idled before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), Hosts.unity());

        api.setReceiveRemotePushEnable(true);
        app.sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("GameRoot ReceiveRemoteNoteInfo_CB {\"title\":\"hi\"}"), Hosts.unity());
    }

    @Test
    public void notificationClicksReachUnity() throws Exception {
        // With receiving enabled before init, the launch click does reach Unity, first in the
        // list, ahead of the click from the new intent.
        launchedByClick("{\"title\":\"Gift\",\"body\":\"Claim 50 gems\"}");
        api.setReceiveRemotePushEnable(true);
        init();
        game.newIntent(new Intent().putExtra(PushLifeCycle.EXTRA_PUSH_MESSAGE, "opened"));
        // An intent without a push message is no click.
        game.newIntent(new Intent());
        assertEquals(Arrays.asList("GameRoot ReceiveRemoteNoteInfoClickCallBack_CB {\"title\":\"Gift\",\"body\":\"Claim 50 gems\"}",
                "GameRoot ReceiveRemoteNoteInfoClickCallBack_CB opened"), Hosts.unity());
    }

    @Test
    public void userIdBindsThePushAlias() {
        // No init is needed here: the alias is bound straight away.
        api.setUserId("player-7");
        assertTrue(Hosts.log("UmengPush").contains("alias player-7"));
    }

    @Test
    public void permissionRequestAndResult() throws Exception {
        // Robolectric does not grant POST_NOTIFICATIONS by default, so the check is false both
        // before and after init.
        assertFalse(api.hasNotificationPermission());
        init();
        assertFalse(api.hasNotificationPermission());
        api.requestNotificationPermission();
        assertEquals(POST_NOTIFICATIONS, shadowOf(game.get()).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {POST_NOTIFICATIONS};
        // Only results under request code 10001 reach Unity, one callback per result, true for
        // granted and false for denied; the 10002 result is dropped.
        game.get().onRequestPermissionsResult(10001, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        game.get().onRequestPermissionsResult(10001, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        game.get().onRequestPermissionsResult(10002, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("GameRoot NotificationPermission_CB true", "GameRoot NotificationPermission_CB false"), Hosts.unity());

        // The check follows the current grant: it is true here even though the last callback
        // reported a denial.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        assertTrue(api.hasNotificationPermission());
    }

    @Test
    public void notifyAuthorizationAnswersAfterInitOnly() throws Exception {
        Hosts.Results results = new Hosts.Results();
        // Before init the callback gets an error with "0"; after init it gets a success whose
        // result turns from "2" to "1" once the shadow reports notifications disabled.
        api.checkNotifyAuthorization("", results);
        init();
        api.checkNotifyAuthorization("", results);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        api.checkNotifyAuthorization("", results);
        assertEquals(Arrays.asList("error 0", "success 2", "success 1"), results.got);
    }
}
