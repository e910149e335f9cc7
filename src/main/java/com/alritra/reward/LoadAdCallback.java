/*
 * onFail receives one of those codes with a message; onSucc receives the ad data.
 */
package com.alritra.reward;

/**
 * The result of one RewardAd.loadAd: 2001 the request failed, 2002 the server refused, 2003 no
 * creative could be downloaded.
 */
public interface LoadAdCallback {
    void onFail(int errorCode, String msg);

    void onSucc(RewardRespData rewardRespData);
}
