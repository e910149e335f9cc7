/*
 * Checks the wiring that the game's start sets up: the facade behind Interface, activity events
 * forwarded to wrappers, and configuration changes and messages sent to GameRoot. It also checks
 * the Factories, each of which gives either an Impl or an Empty class. Unity's messages are read
 * back from the log in the order they were sent.
 */
package com.raldarel.aggregate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;

import com.SDKAdapter.Interface;
import com.alritra.gamesdk.api.SDKWrapper;
import com.raldarel.aggregate.api.AIHelpWrapper;
import com.raldarel.aggregate.api.AggregateAPI;
import com.raldarel.aggregate.api.BuglyWrapper;
import com.raldarel.aggregate.api.InstallReferrerWrapper;
import com.raldarel.aggregate.api.LocalNotificationApi;
import com.raldarel.aggregate.api.PushSDKWrapper;
import com.raldarel.aggregate.api.impl.AIHelpWrapperEmpty;
import com.raldarel.aggregate.api.impl.AggregateAPIImpl;
import com.raldarel.aggregate.api.impl.BuglyWrapperEmpty;
import com.raldarel.aggregate.api.impl.InstallReferrerWrapperEmpty;
import com.raldarel.aggregate.api.impl.LocalNotificationApiImpl;
import com.raldarel.aggregate.api.impl.PushWrapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

/**
 * The game's start, rotation, messages to Unity and the optional modules.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    @Test
    public void startReachesTheImplAndItsWrappers() {
        ActivityController<AggregateSDKActivity> game = Hosts.startGame();
        assertTrue(Interface.getAggregateAPI() instanceof AggregateAPIImpl);
        // SDKWrapper holds the application, not the activity.
        assertSame(RuntimeEnvironment.getApplication(), SDKWrapper.getInstance().getContext());
        // An activity event reaches the local notification wrapper.
        game.newIntent(new Intent("notification-click-action").putExtra("notification-id", "n1"));
        assertEquals("GameRoot ReceiveLocalNoteInfoClick_CB n1", Hosts.unity().get(0));
        // The optional modules' Factories were tried once, each logging under its own tag, and the
        // facade holds the Empty classes they gave.
        for (String tag : new String[]{"AIHelpWrapper", "BuglyWrapper", "SDKWrapper"}) {
            // The tag doubles as the failure message, so a failing assert names the module.
            assertEquals(tag, Collections.singletonList("create"), Hosts.log(tag));
        }
        AggregateAPI api = Interface.getAggregateAPI();
        // The fields are read by name through reflection, so renaming them in AggregateAPIImpl
        // breaks these checks.
        assertTrue(ReflectionHelpers.getField(api, "aiHelpWrapper") instanceof AIHelpWrapperEmpty);
        assertTrue(ReflectionHelpers.getField(api, "buglyWrapper") instanceof BuglyWrapperEmpty);
        assertTrue(ReflectionHelpers.getField(api, "installReferrerWrapper") instanceof InstallReferrerWrapperEmpty);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void rotationSendsPixelsAndOrientation() {
        ActivityController<AggregateSDKActivity> game = Hosts.startGame();
        // A copy of the current configuration is changed, so only the size and orientation differ.
        Configuration config = new Configuration(game.get().getResources().getConfiguration());
        config.screenWidthDp = 640;
        config.screenHeightDp = 360;
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        game.configurationChange(config);
        // At xhdpi one dp is two pixels, so 640 by 360 dp is sent as 1280 by 720; orientation 2 is
        // ORIENTATION_LANDSCAPE.
        assertEquals("GameRoot OnConfigurationChanged {\"width\":1280,\"height\":720,\"orientation\":2}", Hosts.unity().get(0));
        // A language that writes other digits still gets ASCII ones.
        Locale.setDefault(new Locale("fa"));
        // Under the "fa" locale, digits could be formatted in another script; the second message
        // must match the first exactly.
        game.configurationChange(config);
        assertEquals(Hosts.unity().get(0), Hosts.unity().get(1));
    }

    @Test
    public void messagesReachGameRoot() {
        Hosts.startGame();
        // Only the method name and the message come from the caller; the object is GameRoot.
        Interface.getAggregateAPI().sendMessage("Login_CB", "{\"ok\":true}");
        assertEquals("GameRoot Login_CB {\"ok\":true}", Hosts.unity().get(0));
    }

    @Test
    public void factoriesGiveTheImplOrTheEmptyClass() {
        // The Factories are called without starting the game, so they need neither an activity nor
        // init.
        AggregateAPI api = AggregateAPI.Factory.create();
        assertTrue(api instanceof AggregateAPIImpl);
        assertTrue(PushSDKWrapper.Factory.create(api) instanceof PushWrapperImpl);
        assertTrue(LocalNotificationApi.Factory.create(api) instanceof LocalNotificationApiImpl);
        assertTrue(AIHelpWrapper.Factory.create(api) instanceof AIHelpWrapperEmpty);
        assertTrue(BuglyWrapper.Factory.create(api) instanceof BuglyWrapperEmpty);
        assertTrue(InstallReferrerWrapper.Factory.create(api) instanceof InstallReferrerWrapperEmpty);
    }
}
