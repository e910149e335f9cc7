/*
 * Builds each tracking event's parameters from a new ParamsBuilder, with cloud_id, app_id and
 * game_id taken from SDKWrapper at call time; before setIds those values are null.
 */
package com.alritra.gamesdk.log.gasdk;

import com.alritra.gamesdk.api.SDKWrapper;
import com.barton.log.builder.ParamsBuilder;

public class SDKParamsBuilder {
    /**
     * A new builder with the game's ids from SDKWrapper.
     */
    public static ParamsBuilder newInstance() {
        SDKWrapper wrapper = SDKWrapper.getInstance();
        return new ParamsBuilder()
                .append("cloud_id", wrapper.getCloudId())
                .append("app_id", wrapper.getAppId())
                .append("game_id", wrapper.getGameId());
    }
}
