/*
 * Runs the whole game flow once on the JVM: a local HTTP server and the game activity are started
 * first, then the AggregateAPI is initialised and used for push and local notifications, then a
 * reward video is loaded, shown and claimed, and finally every string Unity received is printed.
 * The steps must stay in this order: getAggregateAPI returns the instance made when the
 * application attached its base context, so it is read only after the game has started.
 */
package com.raldarel.aggregate;

import android.app.Dialog;
import android.widget.Button;

import com.SDKAdapter.Interface;
import com.alritra.gamesdk.util.ResourceUtil;
import com.alritra.reward.RewardAdActivity;
import com.alritra.reward.RewardSDKToUnity;
import com.raldarel.aggregate.api.AggregateAPI;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start on this machine: Android (Robolectric) starts the game from the manifest,
 * and the Unity stand-in's part is the game's calls into the Java side. Each message that reaches
 * Unity is printed. Run: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() throws Exception {
        HttpServer adServer = Hosts.startClipDispatcher();
        ActivityController<AggregateSDKActivity> game = Hosts.startGame();
        AggregateAPI api = Interface.getAggregateAPI();

        api.init(new JSONObject("{\"clientId\":\"client-1\",\"gameID\":1001,\"cloudId\":1,\"appId\":\"5\",\"projectId\":\"demo\"}"));
        api.setReceiveRemotePushEnable(true);
        api.setUserId("player-1");
        api.registerLocalNotice("{\"type\":1,\"title\":\"Energy full\",\"message\":\"Come back and play\",\"delayTimeIsSeconds\":60}", null);
        // Printing before and after the alarm shows how firing it changes the scheduled list.
        System.out.println("scheduled: " + api.getAllScheduledNotifications());
        Hosts.fireNextAlarm();
        System.out.println("scheduled after the alarm: " + api.getAllScheduledNotifications());

        RewardSDKToUnity.LoadRewardVideoAd();
        Hosts.waitForUnity("OnAdLoaded", 20);
        RewardSDKToUnity.ShowRewardVideoAd();
        ActivityController<RewardAdActivity> ad = Hosts.launchStarted(game.get(), RewardAdActivity.class);
        Hosts.waitForUnity("OnComplete", 20);
        // The claim button is looked up by name, so that name must exist in the app's resources;
        // ResourceUtil gives 0 otherwise.
        Dialog complete = ShadowDialog.getLatestDialog();
        ((Button) complete.findViewById(ResourceUtil.getId(complete.getContext(), "ty_reward_complete_btn_claim"))).performClick();
        Hosts.waitFor(() -> ad.get().isFinishing(), 5);
        ad.pause().stop().destroy();
        // stop(0) shuts the server down without waiting for open exchanges.
        adServer.stop(0);

        for (String message : Hosts.unity()) {
            System.out.println("Unity got: " + message);
        }
    }
}
