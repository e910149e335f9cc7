/*
 * Serializable response record for one reward clip: its game, clip id, and dynamic and static
 * asset URLs. All fields are public and may be null, and toString lists every field for logging.
 */
package com.alritra.reward;

import java.io.Serializable;

public class RewardRespData implements Serializable {
    public String game;
    public String clip_id;
    public String dynamic_cdn_url;
    public String dynamic_android_load_url;
    public String static_cdn_url;
    public String static_android_load_url;

    @Override
    public String toString() {
        return "RewardRespData{" +
                "game='" + game + '\'' +
                ", clip_id='" + clip_id + '\'' +
                ", dynamic_cdn_url='" + dynamic_cdn_url + '\'' +
                ", dynamic_android_load_url='" + dynamic_android_load_url + '\'' +
                ", static_cdn_url='" + static_cdn_url + '\'' +
                ", static_android_load_url='" + static_android_load_url + '\'' +
                '}';
    }
}
