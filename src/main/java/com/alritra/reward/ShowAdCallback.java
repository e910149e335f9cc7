package com.alritra.reward;

/**
 * Callbacks for a single showAd call. RewardSDKToUnity forwards each one to Unity.
 */
public interface ShowAdCallback {

    /**
     * Error codes in the 3021–3024 range. The bridge sends ERROR_MEDIA_ERROR with every
     * onPlayError event.
     */
    public static final int ERROR_UNLOADED = 3021;
    public static final int ERROR_SHOWING = 3022;
    public static final int ERROR_SHOWED = 3023;
    public static final int ERROR_MEDIA_ERROR = 3024;

    /**
     * 广告开始播放失败
     *
     * @param rewardRespData
     * @param errorCode
     * @param errorMsg
     */
    void onStartShowFail(RewardRespData rewardRespData, int errorCode, String errorMsg);

    /**
     * 开始播放广告
     *
     * @param rewardRespData
     */
    void onStartShow(RewardRespData rewardRespData);

    /**
     * 播放视频异常
     *
     * @param rewardRespData
     * @param what
     * @param extra
     */
    void onPlayError(RewardRespData rewardRespData, int what, int extra);

    /**
     * 视频播放完成
     *
     * @param rewardRespData
     */
    void onPlayCompletion(RewardRespData rewardRespData);


    /**
     * 广告关闭时回调
     *
     * @param rewardRespData
     */
    void onClosed(RewardRespData rewardRespData);

    /**
     * 广告点击时回调
     *
     * @param rewardRespData
     */
    void onClickAd(RewardRespData rewardRespData);
}
