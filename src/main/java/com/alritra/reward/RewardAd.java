/*
 * Drives one rewarded video ad from config fetch to display. loadAd posts the cloud, app and game
 * ids to a clip dispatcher. A good reply is stored and its dynamic clip is preloaded through the
 * proxy cache server, falling back to the static clip once the dynamic one runs out of retries.
 * Success comes either straight from loadVideo or later through onCacheAvailable at 100 percent;
 * both record preparedUrl and pass the data to the load callback. showAd needs that URL and a
 * loaded state, then opens RewardAdActivity on the proxied clip.
 */
package com.alritra.reward;

import android.text.TextUtils;
import android.util.Log;

import com.barton.log.builder.ParamsBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alritra.gamesdk.api.SDKWrapper;
import com.alritra.gamesdk.log.gasdk.GASDKManager;
import com.alritra.gamesdk.log.gasdk.SDKParamsBuilder;
import com.alritra.gamesdk.util.SDKLog;
import com.evnodor.CacheListener;
import com.evnodor.OnLoadError;
import com.evnodor.PreloadVideo;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 激励视频广告：拉取广告配置、预加载视频并展示
 */
public class RewardAd implements CacheListener {
    /**
     * The setting (a system property) that points the config request at another clip dispatcher.
     */
    public static final String CLIP_DISPATCHER_URL = "clip.dispatcher.url";
    private final Gson gson = new Gson();
    /**
     * Set only for a load in progress; closeLoadingProcess clears it, so a later success or
     * failure path finds null and notifies nobody.
     */
    private LoadAdCallback loadAdCallback;
    private ShowAdCallback showAdCallback;
    /**
     * Clip that finished caching, dynamic or static; showAd refuses while it is empty and uses it
     * to choose the activity's load URL and flag.
     */
    private String preparedUrl;
    RewardRespData rewardRespData;
    /**
     * Goes from INIT to LOADING in loadAd, then to LOADED or back to INIT when loading ends, to
     * SHOWING in showAd and to CLOSED in onClose.
     */
    private int state = STATE_INIT;
    private static final int STATE_INIT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_SHOWING = 3;
    private static final int STATE_CLOSED = 4;
    /**
     * Sent as sdk_event_tips with every event, so all events of one ad instance carry the same
     * value.
     */
    private final String uuid = UUID.randomUUID().toString();

    /**
     * A failed round returns to INIT so that a later loadAd can start a fresh request.
     */
    private void closeLoadingProcess(boolean loaded) {
        loadAdCallback = null;
        //设置状态
        state = loaded ? STATE_LOADED : STATE_INIT;
    }

    final void loadVideo(String videoUrl, final int retryCount, OnLoadError callback) {
        SDKLog.d("loadVideo, videoUrl:" + videoUrl + ",retryCount:" + retryCount);
        // Worked case: onFetchAdSucc passes 3 and each failure retries with one fewer, so a URL is
        // tried with 3, 2 and 1, and the call with 0 reports "fail" to the callback.
        if (retryCount <= 0) {//重试次数已用完
            if (callback != null) {
                callback.onError("fail");
            }
            return;
        }
        //启动上报
        GASDKManager.getGASDK().track("sdk_c_request_ad_creative_start",
                getParamsBuilder(true).append("clip_type", videoUrl.equals(rewardRespData.dynamic_cdn_url) ? "video" : "photo"));
        // Registered before preloading so progress reported during the load reaches
        // onCacheAvailable; LoadRetryListener unregisters it on failure.
        RewardAdSDK.getsIns().getProxyCacheServer().registerCacheListener(this, videoUrl);
        boolean loaded = PreloadVideo.getInstance().load(
                RewardAdSDK.getsIns().getProxyCacheServer(),
                videoUrl, new LoadRetryListener(this, videoUrl, retryCount, callback));
        SDKLog.d("loadVideo, loaded:" + loaded);
        // False means the outcome comes later, success through onCacheAvailable or failure through
        // LoadRetryListener.
        if (loaded) {//直接加载成功了
            GASDKManager.getGASDK().track("sdk_c_request_ad_creative_succ", getParamsBuilder(true)
                    .append("clip_type", videoUrl.equals(rewardRespData.dynamic_cdn_url) ? "video" : "photo"));
            // The callback is read into a local before closeLoadingProcess clears the field; the
            // same pattern appears wherever a load round ends.
            LoadAdCallback adCallback = this.loadAdCallback;
            closeLoadingProcess(true);
            preparedUrl = videoUrl;
            if (adCallback != null) {
                adCallback.onSucc(rewardRespData);
            }
        }
    }

    /**
     * server separates a dispatcher reply, reported as 2002 with its code and message, from a
     * local network failure, reported as 2001 and logged with a "client:" prefix.
     */
    private void onFetchAdFail(boolean server, int code, String msg) {
        GASDKManager.getGASDK().track("sdk_c_request_ad_config_fail", getParamsBuilder(false)
                .append("sdk_error_code", String.valueOf(code))
                .append("sdk_error_msg", server ? msg : "client:" + msg));
        LoadAdCallback adCallback = this.loadAdCallback;
        closeLoadingProcess(false);
        if (adCallback != null) {
            if (!server) {//客户端
                adCallback.onFail(2001, msg);
            } else {
                adCallback.onFail(2002, "server code:" + code + ",msg:" + msg);
            }
        }
    }

    private void onFetchAdSucc(final RewardRespData respData) {
        this.rewardRespData = respData;
        GASDKManager.getGASDK().track("sdk_c_request_ad_config_succ", getParamsBuilder(true));
        // Only after three dynamic attempts are used up are three static attempts made, and only
        // after those does the load fail with 2003 and the text "fail" that loadVideo passes on.
        loadVideo(respData.dynamic_cdn_url, 3, new OnLoadError() {
            @Override
            public void onError(String videoUrl) {
                loadVideo(respData.static_cdn_url, 3, new OnLoadError() {
                    @Override
                    public void onError(String videoUrl) {
                        LoadAdCallback adCallback = RewardAd.this.loadAdCallback;
                        closeLoadingProcess(false);
                        if (adCallback != null) {
                            adCallback.onFail(2003, videoUrl);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取日志基本字段
     *
     * @param succ 是否为正常事件
     * @return 带有基本字段的参数构建器
     */
    public ParamsBuilder getParamsBuilder(boolean succ) {
        ParamsBuilder paramsBuilder = SDKParamsBuilder.newInstance();
        paramsBuilder.append("sdk_event_type", succ ? "normal" : "abnormal");
        paramsBuilder.append("sdk_event_tips", uuid);
        // clip_id is added only after the config reply is stored, so earlier events carry just the
        // event type and uuid.
        if (this.rewardRespData != null) {
            paramsBuilder.append("clip_id", rewardRespData.clip_id);
        }
        return paramsBuilder;
    }

    public RewardRespData getRewardData() {
        return rewardRespData;
    }

    public ShowAdCallback getShowAdCallback() {
        return showAdCallback;
    }

    public void loadAd(LoadAdCallback loadAdCallback) {
        this.loadAdCallback = loadAdCallback;
        // A repeat call while loading replaces the callback but sends no second request, so only
        // the latest caller hears the result.
        if (state == STATE_LOADING) {//正在加载视频广告数据
            return;
        }
        state = STATE_LOADING;
        //发起HTTP请求拉取广告配置
        GASDKManager.getGASDK().track("sdk_c_request_ad_config_start", getParamsBuilder(true));
        String cloudId = SDKWrapper.getInstance().getCloudId();
        String appId = SDKWrapper.getInstance().getAppId();
        String gameId = SDKWrapper.getInstance().getGameId();
        // Request body is a JSON object holding the cloud, app and game ids taken from SDKWrapper.
        String str = "{\"cloud_id\":" + cloudId + ", \"app_id\": " + appId + ",\"game_id\": " + gameId + "}";

        Log.d("SDKLOG", "loadAd,json:" + str);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), str);
        // A system property set under CLIP_DISPATCHER_URL replaces the built-in endpoint.
        Request request = new Request.Builder()
                .url(System.getProperty(CLIP_DISPATCHER_URL, "https://clip-dispatcher.example/api/clipdispatcher/v1/getClip"))
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient();
        // enqueue runs the call asynchronously, so both result methods below run on an OkHttp
        // thread rather than the caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("SDKLOG", "请求失败：" + e.getMessage());
                // Getting no response at all counts as a client failure with code -1.
                onFetchAdFail(false, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    String responseBody = response.body().string();
                    Log.d("SDKLOG", "响应成功：" + responseBody);
                    //解析响应:包含广告数据
                    BaseRespData<RewardRespData> baseRespData = gson.fromJson(responseBody, new TypeToken<BaseRespData<RewardRespData>>() {
                    }.getType());
                    Log.d("SDKLOG", "响应成功：解析结果:" + baseRespData);
                    // A parsed reply succeeds only with code 0 and a data object; anything else
                    // reports the server's code and error text.
                    if (baseRespData.code == 0 && baseRespData.data != null) {
                        onFetchAdSucc(baseRespData.data);
                    } else {
                        onFetchAdFail(true, baseRespData.code, baseRespData.error);
                    }
                } else {
                    Log.d("SDKLOG", "请求失败，状态码：" + response.code());
                    // An HTTP error status becomes a server failure with code -1, with the status
                    // code and reason as the message.
                    response.close();
                    onFetchAdFail(true, -1, response.code() + "," + response.message());
                }
            }


        });
    }

    /**
     * 缓存进度回调，100表示缓存完成
     *
     * @param cacheFile
     * @param url
     * @param percentsAvailable 已缓存的百分比
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        Log.d("SDKLOG", " onCacheAvailable:i:" + percentsAvailable + ",s :" + url);
        // Lower percentages are only logged; at 100 the clip is prepared just as in loadVideo's
        // immediate branch, and rewardRespData must already be set for the URL comparison.
        if (percentsAvailable == 100) {
            //上报缓存完成
            GASDKManager.getGASDK().track("sdk_c_request_ad_creative_succ", getParamsBuilder(true)
                    .append("clip_type", url.equals(rewardRespData.dynamic_cdn_url) ? "video" : "photo"));
            RewardAdSDK.getsIns().getProxyCacheServer().unregisterCacheListener(this, url);
            //预加载完毕，通知界面的监听器
            this.preparedUrl = url;
            LoadAdCallback adCallback = this.loadAdCallback;
            closeLoadingProcess(true);
            if (adCallback != null) {
                adCallback.onSucc(rewardRespData);
            }
        }
    }

    public void onClose() {
        //关闭后不能再展示
        this.state = STATE_CLOSED;
    }

    /**
     * Checks run in order, so an unloaded ad fails as unloaded even while another ad is showing;
     * the check against other ads comes last.
     */
    public void showAd(ShowAdCallback showAdCallback) {
        //未加载完毕或没有可用的视频地址
        if (this.state == STATE_INIT
                || this.state == STATE_LOADING
                || TextUtils.isEmpty(preparedUrl)) {
            showAdCallback.onStartShowFail(rewardRespData, ShowAdCallback.ERROR_UNLOADED, "");
            return;
        }
        if (this.state == STATE_SHOWING) {
            showAdCallback.onStartShowFail(rewardRespData, ShowAdCallback.ERROR_SHOWING, "本视频广告已经在展示中");
            return;
        }
        if (this.state == STATE_CLOSED) {
            showAdCallback.onStartShowFail(rewardRespData, ShowAdCallback.ERROR_SHOWED, "closed");
            return;
        }
        if (!RewardAdSDK.getsIns().canShowAd(this)) {
            showAdCallback.onStartShowFail(rewardRespData, ShowAdCallback.ERROR_SHOWING, "正在展示其他视频广告");
            return;
        }
        //设置当前发起展示的广告
        RewardAdSDK.getsIns().setShowingRewardAd(this);
        //开始展示
        this.showAdCallback = showAdCallback;
        // The dynamic clip opens with the dynamic load URL and true, the static one with the
        // static load URL and false; both play from the proxy cache server's URL.
        if (preparedUrl.equals(rewardRespData.dynamic_cdn_url)) {
            RewardAdActivity.startActivity(SDKWrapper.getInstance().getAct(),
                    RewardAdSDK.getsIns().getProxyCacheServer().getProxyUrl(preparedUrl),
                    rewardRespData.dynamic_android_load_url, true);
        } else {
            RewardAdActivity.startActivity(SDKWrapper.getInstance().getAct(),
                    RewardAdSDK.getsIns().getProxyCacheServer().getProxyUrl(preparedUrl),
                    rewardRespData.static_android_load_url, false);
        }
        //需要升级状态位:正在展示
        state = STATE_SHOWING;
    }

}
