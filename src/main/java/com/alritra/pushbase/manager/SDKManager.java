/*
 * Singleton for the push layer's tracking: it owns a GASDK separate from GASDKManager's, and it
 * turns the PushParams stored at init into a fresh ParamsBuilder for each event.
 */
package com.alritra.pushbase.manager;

import com.alritra.pushbase.params.PushParams;
import com.barton.log.GASDK;
import com.barton.log.builder.ParamsBuilder;

/**
 * The push layer's tracking: the tracker, and the ids of the push init that each event carries.
 */
public class SDKManager {
    private static final SDKManager ins = new SDKManager();
    private final GASDK gasdk = new GASDK();
    private PushParams pushParams;

    public static SDKManager getInstance() {
        return ins;
    }

    public GASDK getGasdk() {
        return gasdk;
    }

    public void setPushParams(PushParams pushParams) {
        this.pushParams = pushParams;
    }

    /**
     * A new builder with the push init's ids; without them before init.
     */
    public ParamsBuilder getPushParamsBuilder() {
        ParamsBuilder builder = new ParamsBuilder();
        // Each call starts a new builder, so keys appended for one event do not carry into the
        // next; before setPushParams the builder starts empty.
        if (pushParams != null) {
            builder.append("client_id", pushParams.getClientId())
                    .append("game_id", pushParams.getGameId())
                    .append("cloud_id", pushParams.getCloudId())
                    .append("app_id", pushParams.getAppId())
                    .append("project", pushParams.getProject());
        }
        return builder;
    }
}
