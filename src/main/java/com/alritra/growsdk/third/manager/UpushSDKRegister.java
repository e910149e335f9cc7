/*
 * Process-wide list of vendor channels that PushSDKManager.init walks in registration order.
 */
package com.alritra.growsdk.third.manager;

import com.alritra.growsdk.third.UpushSDK;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The vendor channels, each under its name; a second registration under a name replaces the first.
 */
public class UpushSDKRegister {
    private static final UpushSDKRegister ins = new UpushSDKRegister();
    /**
     * LinkedHashMap keeps the order of first registration; replacing a name keeps that name's
     * original position.
     */
    private final Map<String, UpushSDK> sdks = new LinkedHashMap<>();

    public static UpushSDKRegister getInstance() {
        return ins;
    }

    public synchronized void regist(String name, UpushSDK sdk) {
        sdks.put(name, sdk);
    }

    /**
     * Returns a copy, so callers can iterate while others register.
     */
    public synchronized List<UpushSDK> getAll() {
        return new ArrayList<>(sdks.values());
    }
}
