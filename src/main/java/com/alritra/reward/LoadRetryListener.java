/*
 * Reports a failed creative preload, tagged "video" when the URL is the dynamic CDN URL and
 * "photo" otherwise. It then stops listening for cache progress on that URL and, one second later
 * on the SDK handler, hands itself to RetryLoadTask.
 */
package com.alritra.reward;

import com.alritra.gamesdk.log.gasdk.GASDKManager;
import com.evnodor.OnLoadError;

//加载失败后上报并延迟重试
public class LoadRetryListener implements OnLoadError {
    public final RewardAd ad;
    public final String videoUrl;
    /**
     * Retries left for the attempt that failed; the retry runs with this value minus one.
     */
    public final int retryCount;
    public final OnLoadError callback;

    public LoadRetryListener(RewardAd ad, String videoUrl, int retryCount, OnLoadError callback) {
        this.ad = ad;
        this.videoUrl = videoUrl;
        this.retryCount = retryCount;
        this.callback = callback;
    }

    @Override
    public void onError(final String msg) {
        GASDKManager.getGASDK().track("sdk_c_request_ad_creative_fail",
                ad.getParamsBuilder(false).append("sdk_error_code",
                        "defualt_params").append("sdk_error_msg", msg).append("clip_type", videoUrl.equals(ad.rewardRespData.dynamic_cdn_url) ? "video" : "photo"));
        //移除缓存监听，1秒后重试
        RewardAdSDK.getsIns().getProxyCacheServer().unregisterCacheListener(ad, videoUrl);
        RewardAdSDK.getsIns().getHandler().postDelayed(new RetryLoadTask(this), 1000);
    }
}
