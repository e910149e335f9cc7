/*
 * Plain holder for push credentials: each add method sets one channel's pair of values, and the
 * getters read them back. A second call for the same channel overwrites both values.
 * PushSDKManager.init reads the Umeng key and secret, and each vendor channel receives the whole
 * object.
 */
package com.alritra.gamecenter.android.third.params;

/**
 * The keys of the Umeng push service and of its vendor channels. A channel whose keys were not
 * added reads null.
 */
public class UpushParams {
    private String upushAppKey;
    private String upushAppSecret;
    private String oppoAppKey;
    private String oppoAppSecret;
    private String xiaomiAppId;
    private String xiaomiAppKey;
    private String mzAppId;
    private String mzAppKey;

    /**
     * Both values are stored as given, null included, with no check.
     */
    public void addUpush(String appKey, String appSecret) {
        upushAppKey = appKey;
        upushAppSecret = appSecret;
    }

    public void addOppoPush(String appKey, String appSecret) {
        oppoAppKey = appKey;
        oppoAppSecret = appSecret;
    }

    public void addXiaoMiPush(String appId, String appKey) {
        xiaomiAppId = appId;
        xiaomiAppKey = appKey;
    }

    public String getUpushAppKey() {
        return upushAppKey;
    }

    public String getUpushAppSecret() {
        return upushAppSecret;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }

    public String getMZAppId() {
        return mzAppId;
    }

    public String getMZAppKey() {
        return mzAppKey;
    }
}
