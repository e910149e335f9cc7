/*
 * Shared test plumbing. It brings the game up as a device would, runs the main looper and real
 * time until a condition holds, fires alarms, and launches activities the game started. It reads
 * Unity's messages and SDK logs back from ShadowLog. Order matters to callers: startGame resets
 * the media provider, and startClipDispatcher sets the URL property that RewardAd reads.
 */
package com.raldarel.aggregate;

import static org.junit.Assert.fail;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.SDKAdapter.IUnityCallBack;
import com.alritra.reward.RewardAd;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import clipdispatcher.ClipDispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the hosts do on this machine: Android (Robolectric) starts the game, fires alarms and
 * decodes media; the clip dispatcher stand-in serves the ad; Unity's messages are read from the log.
 */
public class Hosts {
    /** The game's callback: records each answer as "success result" or "error message". */
    public static class Results implements IUnityCallBack {
        /**
         * Answers are kept in arrival order, so a test can compare the whole list.
         */
        public final List<String> got = new ArrayList<>();

        @Override
        public void onSuccess(String result) {
            got.add("success " + result);
        }

        @Override
        public void onError(String error) {
            got.add("error " + error);
        }
    }

    /** Each message Unity got so far, as "object method message". */
    public static List<String> unity() {
        // Messages for Unity are read from the "Unity" log tag, oldest first.
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Each log line of a tag so far. */
    public static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Creates the startup provider as a device would, then launches the game's activity. */
    public static ActivityController<AggregateSDKActivity> startGame() {
        // The authority matches androidx startup's, the application id plus ".androidx-startup",
        // so the startup Initializers run before the activity starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.raldarel.aggregate.androidx-startup");
        // Every clip is reported as 5000 ms long with no prepare delay; a test that wants a slower
        // clip must set the provider after this call.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        return Robolectric.buildActivity(AggregateSDKActivity.class).setup();
    }

    /** Starts the clip dispatcher stand-in on a free port and points RewardAd at it. */
    public static HttpServer startClipDispatcher() throws IOException {
        // Port 0 lets the system pick a free port; the stubs directory is resolved relative to the
        // working directory.
        HttpServer server = ClipDispatcher.start(0, new File("stubs/clipdispatcher"));
        // Calling this again repoints the property, and so RewardAd, at the newer server.
        System.setProperty(RewardAd.CLIP_DISPATCHER_URL,
                "http://localhost:" + server.getAddress().getPort() + ClipDispatcher.GET_CLIP);
        return server;
    }

    /** Runs the main looper, letting real time pass for background work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The long multiply keeps large second counts from overflowing int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure message lists what Unity got so far.
                fail("timed out; Unity got " + unity());
            }
            // Each round advances the main looper's clock by 100 ms and runs what is due, then
            // sleeps 20 ms of real time so background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Runs the main looper while the given real time passes. */
    public static void runFor(int millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The limit is the wait plus five seconds, so 1500 ms gives a 6 s limit.
        waitFor(() -> System.currentTimeMillis() > end, millis / 1000 + 5);
    }

    /** Waits until Unity got a message that contains the text. */
    public static void waitForUnity(String text, int seconds) throws InterruptedException {
        waitFor(() -> unity().stream().anyMatch(m -> m.contains(text)), seconds);
    }

    /** Fires the next scheduled alarm, as the device's AlarmManager would. */
    public static void fireNextAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Fires the earliest alarm, then idles the main looper so that what the alarm triggers
        // runs before the test goes on.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the activity that the given one started last. */
    public static <T extends android.app.Activity> ActivityController<T> launchStarted(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity also takes the intent off the shadow's queue, so each start is
        // launched once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }
}
