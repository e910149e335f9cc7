/*
 * Bridges a reward-video ad to Unity. The load method creates a fresh ad through the RewardAdSDK
 * singleton and keeps it in a static field, and the show method plays whichever ad was stored
 * last. Each load and playback callback becomes a small JSON object carrying clip_id and, for
 * failures, code and msg. That object is sent by method name to the Unity object named
 * TyAdSDKListener. Load must be called before show, or show does nothing and no callback reaches
 * Unity.
 */
package com.alritra.reward;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardSDKToUnity {

    /**
     * Holds the ad from the most recent load, and each load call replaces it. It is assigned
     * before loadAd runs, so a show targets the latest ad even if its load has not yet reported
     * success.
     */
    private static RewardAd mCurrentRewardAd;

    public static void LoadRewardVideoAd() {
        Log.d("RewardSDKToUnity", "LoadRewardVideoAd");
        mCurrentRewardAd = RewardAdSDK.getsIns().createRewardAd();
        mCurrentRewardAd.loadAd(new LoadAdCallback() {
            @Override
            public void onFail(int errorCode, String msg) {
                JSONObject jsonObj = new JSONObject();
                // A JSONException is only printed as a stack trace, so when a put fails no message
                // reaches Unity for that event.
                try {
                    // The code is sent as a string, so error 12 becomes "12". onPlayError, by
                    // contrast, puts a numeric code.
                    jsonObj.put("code", "" + errorCode);
                    jsonObj.put("msg", msg);
                    sendToUnity("OnFailed", jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSucc(RewardRespData rewardRespData) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("clip_id", rewardRespData.clip_id);
                    sendToUnity("OnAdLoaded", jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void ShowRewardVideoAd() {
        Log.d("RewardSDKToUnity", "ShowRewardVideoAd");
        // Without a prior load, the show request is silently ignored and no event is sent to
        // Unity.
        if (mCurrentRewardAd != null) {
            mCurrentRewardAd.showAd(new ShowAdCallback() {

                @Override
                public void onStartShowFail(RewardRespData rewardRespData, int errorCode, String errorMsg) {
                    Log.d("RewardSDKToUnity", "onStartShowFail");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("clip_id", rewardRespData.clip_id);
                        jsonObj.put("code", "" + errorCode);
                        jsonObj.put("msg", errorMsg);
                        // Start-show failures and playback errors both map to OnError, so Unity
                        // can tell them apart only by the code value.
                        sendToUnity("OnError", jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartShow(RewardRespData rewardRespData) {
                    Log.d("RewardSDKToUnity", "onStartShow");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("clip_id", rewardRespData.clip_id);
                        sendToUnity("OnStart", jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlayError(RewardRespData rewardRespData, int what, int extra) {
                    Log.d("RewardSDKToUnity", "onPlayError");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("clip_id", rewardRespData.clip_id);
                        // Media errors always carry the fixed ERROR_MEDIA_ERROR code (3024, sent
                        // as a number) and pack the player's what/extra pair into msg. For
                        // example, what 1 and extra -1004 give "what:1,extra:-1004".
                        jsonObj.put("code", ShowAdCallback.ERROR_MEDIA_ERROR);
                        jsonObj.put("msg", "what:" + what + ",extra:" + extra);
                        sendToUnity("OnError", jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPlayCompletion(RewardRespData rewardRespData) {
                    Log.d("RewardSDKToUnity", "onPlayCompletion");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("clip_id", rewardRespData.clip_id);
                        sendToUnity("OnComplete", jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClosed(RewardRespData rewardRespData) {
                    Log.d("RewardSDKToUnity", "onClosed");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("clip_id", rewardRespData.clip_id);
                        sendToUnity("OnClose", jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClickAd(RewardRespData rewardRespData) {
                    Log.d("RewardSDKToUnity", "onClickAd");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("clip_id", rewardRespData.clip_id);
                        sendToUnity("OnClickAd", jsonObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Every event passes through here. The method argument must match a method name on the Unity
     * listener object, and message is the JSON text built by the callback.
     */
    private static void sendToUnity(String method, String message) {
        Log.d("RewardSDKToUnity", "sendToUnity, method:" + method + ",args:" + message);
        UnityPlayer.UnitySendMessage("TyAdSDKListener", method, message);
    }
}
