/*
 * Process-wide singleton that records which reward ad is on screen and, on the first
 * createRewardAd call, sets up a local HTTP caching proxy and a preload size for video.
 * RewardAdActivity reads and clears the showing ad, and canShowAd allows a new ad only while none
 * is set.
 */
package com.alritra.reward;

import android.os.Handler;
import android.os.Looper;

import com.alritra.gamesdk.api.SDKWrapper;
import com.evnodor.HttpProxyCacheServer;
import com.evnodor.PreloadVideo;

public class RewardAdSDK {
    /**
     * Built eagerly; the private constructor keeps it the only instance.
     */
    private static final RewardAdSDK sIns=new RewardAdSDK();

    private final Handler handler=new Handler(Looper.getMainLooper());
    private HttpProxyCacheServer proxyCacheServer;
    private RewardAd mShowingRewardAd;
    private boolean mBInited=false;

    private RewardAdSDK(){

    }

    public RewardAd createRewardAd(){
        initIfNeeded();
        return new RewardAd();
    }

    /**
     * Runs its setup once: builds the proxy from the SDK context and sets the preload size, then
     * the flag makes later calls return early.
     */
    private void initIfNeeded(){
        if(mBInited) {
            return;
        }
        proxyCacheServer = new HttpProxyCacheServer.Builder(SDKWrapper.getInstance().getContext()).build();

        PreloadVideo.getInstance().setPreloadSize(50L * 1024 * 1024 * 1024);
        mBInited = true;
    }

    public static RewardAdSDK getsIns(){
        return sIns;
    }

    public synchronized boolean canShowAd(RewardAd ad){
        return mShowingRewardAd==null;
    }

    public Handler getHandler(){
        return handler;
    }

    public RewardAd getShowingRewardAd(){
        return mShowingRewardAd;
    }

    public void setShowingRewardAd(RewardAd rewardAd){
        mShowingRewardAd=rewardAd;
    }

    public HttpProxyCacheServer getProxyCacheServer(){
        return proxyCacheServer;
    }
}
