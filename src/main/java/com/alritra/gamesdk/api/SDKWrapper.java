/*
 * Process-wide singleton holding values that the reward-ad code reads back later: an application
 * context, the current activity and three ids. Each setter replaces its field, and every getter
 * returns null until its setter has run. SDKParamsBuilder reads the ids each time it builds.
 */
package com.alritra.gamesdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * What the reward ad needs of the game: the application context, the current activity and the
 * ids from init. AggregateAPIImpl fills it.
 */
public class SDKWrapper {
    private static final SDKWrapper ins = new SDKWrapper();
    private Context context;
    private Activity act;
    private String cloudId;
    private String appId;
    private String gameId;

    public static SDKWrapper getInstance() {
        return ins;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAct(Activity act) {
        this.act = act;
    }

    /**
     * The three ids are replaced together; there is no way to set one alone.
     */
    public void setIds(String cloudId, String appId, String gameId) {
        this.cloudId = cloudId;
        this.appId = appId;
        this.gameId = gameId;
    }

    public Context getContext() {
        return context;
    }

    public Activity getAct() {
        return act;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getAppId() {
        return appId;
    }

    public String getGameId() {
        return gameId;
    }
}
