/*
 * Parameters object that only the nested builder can fill, since the constructor is private and
 * the class has getters but no setters. Fields never set stay null, and a null push type makes
 * PushSDKManager.init start no service.
 */
package com.alritra.pushbase.params;

import com.alritra.gamecenter.android.third.params.UpushParams;

/**
 * What PushSDKManager.init needs: the game's ids, the push service to start and its channel keys.
 */
public class PushParams {
    private boolean logEnable;
    private String clientId;
    private String gameId;
    private String cloudId;
    private String appId;
    private String project;
    private UpushParams pushChannelParams;
    private PushEnum push;

    private PushParams() {
    }

    public String getClientId() {
        return clientId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getAppId() {
        return appId;
    }

    public String getProject() {
        return project;
    }

    public UpushParams getPushChannelParams() {
        return pushChannelParams;
    }

    public PushEnum getPush() {
        return push;
    }

    public static class builder {
        /**
         * Created with the builder and filled in place: each with method writes straight into it
         * and returns the builder for chaining.
         */
        private final PushParams params = new PushParams();

        public builder withLogEnable(boolean logEnable) {
            params.logEnable = logEnable;
            return this;
        }

        public builder withClientId(String clientId) {
            params.clientId = clientId;
            return this;
        }

        public builder withGameId(String gameId) {
            params.gameId = gameId;
            return this;
        }

        public builder withCloudId(String cloudId) {
            params.cloudId = cloudId;
            return this;
        }

        public builder withAppId(String appId) {
            params.appId = appId;
            return this;
        }

        public builder withProject(String project) {
            params.project = project;
            return this;
        }

        /**
         * The UpushParams object is kept by reference, so later add calls on it show through.
         */
        public builder withPushChannelParams(UpushParams pushChannelParams) {
            params.pushChannelParams = pushChannelParams;
            return this;
        }

        public builder withPush(PushEnum push) {
            params.push = push;
            return this;
        }

        /**
         * Returns that same object, not a copy: with calls made after build still change it, and
         * building twice yields one shared instance.
         */
        public PushParams build() {
            return params;
        }
    }
}
