/*
 * Holds the push key and secret strings used by the game's push setup and a DEBUG switch, all
 * static final so none of them can change at run time.
 */
package com.raldarel.aggregate.api.impl;

/**
 * The game's own push keys. They are empty here: each game sets its keys in this file.
 */
public class AggregateConstant {
    public static final String UMENG_APPKEY = "";
    public static final String UMENG_APPSECRET = "";
    public static final String UPUSH_OPPO_APPKEY = "";
    public static final String UPUSH_OPPO_APPSECRET = "";
    public static final String UPUSH_XIAOMI_APPID = "";
    public static final String UPUSH_XIAOMI_APPKEY = "";
    public static final boolean DEBUG = false;
}
