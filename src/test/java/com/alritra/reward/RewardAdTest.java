/*
 * Runs the reward ad end to end. Hosts starts a local clip dispatcher, and the game is inited with
 * a gameID that selects the server's answer. RewardSDKToUnity loads and shows the ad, and
 * RewardAdActivity is driven by clicking views found by resource name. Callbacks reach Unity as
 * TyAdSDKListener lines, asserted in order. Loading runs off the main thread, so tests wait in
 * real time while the main looper runs; MediaPlayer is Robolectric's shadow, shaped by its
 * MediaInfo provider.
 */
package com.alritra.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.SDKAdapter.Interface;
import com.alritra.gamesdk.util.ResourceUtil;
import com.raldarel.aggregate.AggregateSDKActivity;
import com.raldarel.aggregate.Hosts;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The reward ad loaded from the clip dispatcher stand-in, and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    private HttpServer server;
    private ActivityController<AggregateSDKActivity> game;
    private ActivityController<RewardAdActivity> screen;

    /** Starts the server and the game, and inits the game with the id the server knows it by. */
    private void startGame(int gameId) throws Exception {
        server = Hosts.startClipDispatcher();
        game = Hosts.startGame();
        // The gameID selects the server's answer: 1001 gives a video clip, 1002 an image clip,
        // 1003 creatives that fail to download, and 9 a server error.
        Interface.getAggregateAPI().init(new JSONObject("{\"gameID\":" + gameId + ",\"cloudId\":1,\"appId\":\"5\"}"));
    }

    private void load(int gameId) throws Exception {
        startGame(gameId);
        RewardSDKToUnity.LoadRewardVideoAd();
        // Any TyAdSDKListener On message ends the wait, OnAdLoaded and OnFailed alike, so callers
        // check which one came.
        Hosts.waitForUnity("TyAdSDKListener On", 30);
    }

    private void show() {
        // Showing starts RewardAdActivity from the game; the test then builds that activity from
        // the started intent so that it runs its lifecycle.
        RewardSDKToUnity.ShowRewardVideoAd();
        screen = Hosts.launchStarted(game.get(), RewardAdActivity.class);
    }

    private View view(String name) {
        return screen.get().findViewById(ResourceUtil.getId(screen.get(), name));
    }

    private static View view(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), name));
    }

    private void closeScreen() throws Exception {
        Hosts.waitFor(() -> screen.get().isFinishing(), 5);
        screen.pause().stop().destroy();
        screen = null;
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop(0);
    }

    @Test
    public void loadGivesTheClip() throws Exception {
        load(1001);
        assertEquals(Arrays.asList("TyAdSDKListener OnAdLoaded {\"clip_id\":\"clip-video\"}"), Hosts.unity());
    }

    @Test
    public void loadFailsForAServerErrorOrNoServer() throws Exception {
        load(9);
        // Server code 1001 for an unknown game comes back as OnFailed code 2002, carrying the
        // server's message.
        assertEquals("TyAdSDKListener OnFailed {\"code\":\"2002\",\"msg\":\"server code:1001,msg:no clip for game 9\"}", Hosts.unity().get(0));

        // Starting and then stopping a second server points the URL property at a port where
        // nothing listens, so the next load cannot connect and fails with 2001.
        HttpServer closed = Hosts.startClipDispatcher();
        closed.stop(0);
        RewardSDKToUnity.LoadRewardVideoAd();
        Hosts.waitFor(() -> Hosts.unity().size() == 2, 30);
        assertTrue(Hosts.unity().get(1), Hosts.unity().get(1).startsWith("TyAdSDKListener OnFailed {\"code\":\"2001\""));
    }

    @Test
    public void noCreativeDownloadsAfterThreeTriesEach() throws Exception {
        startGame(1003);
        RewardSDKToUnity.LoadRewardVideoAd();
        // Waits on the ad config log instead of Unity, because for game 1003 Unity gets only the
        // later OnError and OnFailed.
        Hosts.waitFor(() -> Hosts.log("GASDK").stream().anyMatch(line -> line.startsWith("sdk_c_request_ad_config_succ")), 30);
        RewardSDKToUnity.ShowRewardVideoAd();
        // A show while the creatives are still downloading is refused with OnError code 3021 and
        // the clip id.
        assertEquals("TyAdSDKListener OnError {\"clip_id\":\"clip-broken\",\"code\":\"3021\",\"msg\":\"\"}", Hosts.unity().get(0));

        Hosts.waitForUnity("OnFailed", 60);
        assertEquals("TyAdSDKListener OnFailed {\"code\":\"2003\",\"msg\":\"fail\"}", Hosts.unity().get(1));
        // Only the tail from the last "clip_type=" is kept, so the list shows the order of tries:
        // three for video, then three for photo.
        List<String> tries = Hosts.log("GASDK").stream().filter(line -> line.startsWith("sdk_c_request_ad_creative_fail"))
                .map(line -> line.substring(line.lastIndexOf("clip_type="))).collect(Collectors.toList());
        assertEquals(Arrays.asList("clip_type=video}", "clip_type=video}", "clip_type=video}",
                "clip_type=photo}", "clip_type=photo}", "clip_type=photo}"), tries);
    }

    @Test
    public void imageClipCountsDownAndCompletes() throws Exception {
        load(1002);
        assertEquals("TyAdSDKListener OnAdLoaded {\"clip_id\":\"clip-image\"}", Hosts.unity().get(0));
        show();
        assertEquals(View.VISIBLE, view("ty_reward_iv_bmp").getVisibility());
        // The countdown runs in real time, so waitFor lets it reach the 4-second label before the
        // ad completes.
        Hosts.waitFor(() -> "4s后获得奖励".equals(((TextView) view("ty_reward_tv_countdown")).getText().toString()), 10);
        Hosts.waitForUnity("OnComplete", 10);
        // Claiming in the completion dialog closes the screen, which sends OnClose after
        // OnComplete.
        view(ShadowDialog.getLatestDialog(), "ty_reward_complete_btn_claim").performClick();
        closeScreen();
        assertEquals(Arrays.asList("TyAdSDKListener OnAdLoaded {\"clip_id\":\"clip-image\"}",
                "TyAdSDKListener OnStart {\"clip_id\":\"clip-image\"}",
                "TyAdSDKListener OnComplete {\"clip_id\":\"clip-image\"}",
                "TyAdSDKListener OnClose {\"clip_id\":\"clip-image\"}"), Hosts.unity());
    }

    @Test
    public void videoClipPlaysToTheEnd() throws Exception {
        load(1001);
        show();
        // With the default 5000 ms clip and no prepare delay, the video plays through and the
        // completion dialog stays open.
        Hosts.waitForUnity("OnComplete", 20);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("TyAdSDKListener OnStart {\"clip_id\":\"clip-video\"}", Hosts.unity().get(1));
    }

    @Test
    public void closeAsksFirstAndShowsAreRefusedWhileOnScreenAndAfter() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        load(1001);
        show();
        // A second show while the screen is up is refused with code 3022.
        RewardSDKToUnity.ShowRewardVideoAd();
        assertTrue(Hosts.unity().get(2).startsWith("TyAdSDKListener OnError {\"clip_id\":\"clip-video\",\"code\":\"3022\""));
        assertTrue(player[0].isPlaying());

        // Close asks first: it pauses the player and opens the exit dialog, whose text tells how
        // much time is left; cancel dismisses the dialog and resumes playback.
        view("ty_reward_close").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) view(confirm, "tv_ty_sdk_reward_exit_confirm_dialog_desc")).getText().toString().startsWith("奖励还有"));
        assertFalse(player[0].isPlaying());
        view(confirm, "tv_btn_sdk_reward_exit_confirm_dialog_cancel").performClick();
        assertFalse(confirm.isShowing());
        assertTrue(player[0].isPlaying());

        view("ty_reward_close").performClick();
        view(ShadowDialog.getLatestDialog(), "tv_btn_sdk_reward_exit_confirm_dialog_exit").performClick();
        closeScreen();
        assertEquals("TyAdSDKListener OnClose {\"clip_id\":\"clip-video\"}", Hosts.unity().get(3));
        // Once the screen has closed, showing the same clip is refused with 3023 and the msg
        // "closed".
        RewardSDKToUnity.ShowRewardVideoAd();
        assertEquals("TyAdSDKListener OnError {\"clip_id\":\"clip-video\",\"code\":\"3023\",\"msg\":\"closed\"}", Hosts.unity().get(4));
    }

    /** Shows a video that takes a second to prepare, and gives its player. */
    private MediaPlayer[] showSlowVideo() throws Exception {
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        load(1001);
        // Set after load, because load runs Hosts.startGame, which resets the provider to no
        // prepare delay; MediaInfo(5000, 1000) gives a 5000 ms clip that takes 1000 ms to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 1000));
        show();
        return player;
    }

    @Test
    public void videoPreparedBehindTheExitDialogWaitsForIt() throws Exception {
        MediaPlayer[] player = showSlowVideo();
        view("ty_reward_close").performClick();
        // 1500 ms covers the 1000 ms prepare while the exit dialog is up; the player stays stopped
        // until the dialog is cancelled.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(player[0].isPlaying());
        view(ShadowDialog.getLatestDialog(), "tv_btn_sdk_reward_exit_confirm_dialog_cancel").performClick();
        assertTrue(player[0].isPlaying());
    }

    @Test
    public void videoPreparedInTheBackgroundStartsOnResume() throws Exception {
        MediaPlayer[] player = showSlowVideo();
        screen.pause();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(player[0].isPlaying());
        screen.resume();
        assertTrue(player[0].isPlaying());
    }

    @Test
    public void clickSendsOnClickAdAndOpensTheJumpLink() throws Exception {
        load(1001);
        show();
        view("ty_reward_click_view").performClick();
        assertEquals("TyAdSDKListener OnClickAd {\"clip_id\":\"clip-video\"}", Hosts.unity().get(2));
        Intent jump = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals("http://localhost:" + server.getAddress().getPort() + "/landing/clip-video", jump.getDataString());
    }

    @Test
    public void mediaErrorIsReportedAndTheScreenClosesWithoutAsking() throws Exception {
        load(1001);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(5000, 0);
            // The error comes 1000 ms into playback, with what MEDIA_ERROR_UNKNOWN (1) and extra
            // MEDIA_ERROR_IO (-1004); both come back in msg, and here code is a number, not a
            // string.
            info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        show();
        Hosts.waitForUnity("OnError", 10);
        assertEquals("TyAdSDKListener OnError {\"clip_id\":\"clip-video\",\"code\":3024,\"msg\":\"what:1,extra:-1004\"}", Hosts.unity().get(2));
        // After a media error, close ends the screen without the exit dialog, and nothing follows
        // OnClose: four messages in all.
        view("ty_reward_close").performClick();
        closeScreen();
        assertEquals("TyAdSDKListener OnClose {\"clip_id\":\"clip-video\"}", Hosts.unity().get(3));
        assertEquals(4, Hosts.unity().size());
    }
}
