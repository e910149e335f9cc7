/*
 * Reads five ids out of a JSON object once, in the constructor, into final fields that the getters
 * hand back unchanged.
 */
package com.raldarel.aggregate.api.impl.model;

import org.json.JSONObject;

/**
 * The ids the game passes to AggregateAPI.init, read from the JSON keys named like the getters.
 */
public class SurveyInitInfo {
    private final String clientId;
    private final int gameID;
    private final int cloudId;
    private final String appId;
    private final String projectId;

    /**
     * org.json's opt getters do not throw on a missing or mistyped key: a missing string gives
     * optString's default and a missing int gives 0, so a partial init object still builds.
     */
    public SurveyInitInfo(JSONObject json) {
        clientId = json.optString("clientId");
        gameID = json.optInt("gameID");
        cloudId = json.optInt("cloudId");
        appId = json.optString("appId");
        projectId = json.optString("projectId");
    }

    public String getClientId() {
        return clientId;
    }

    public int getGameID() {
        return gameID;
    }

    public int getCloudId() {
        return cloudId;
    }

    public String getAppId() {
        return appId;
    }

    public String getProjectId() {
        return projectId;
    }
}
