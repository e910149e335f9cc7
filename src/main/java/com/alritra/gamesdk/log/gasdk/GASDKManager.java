/*
 * Holds one GASDK, created when the class loads and shared by every caller.
 */
package com.alritra.gamesdk.log.gasdk;

import com.barton.log.GASDK;

/**
 * The reward ad's tracker.
 */
public class GASDKManager {
    private static final GASDK gasdk = new GASDK();

    public static GASDK getGASDK() {
        return gasdk;
    }
}
