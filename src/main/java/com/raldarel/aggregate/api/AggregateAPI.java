/*
 * Central contract between the game and the aggregated SDKs: lifecycle and clipboard events come
 * from the extended interfaces, and the remaining methods cover initialization, login and binding,
 * payment, tracking, push and local notifications, surveys, help and device queries. Most calls
 * take a String argument and an IUnityCallBack and return void, so their results can only come
 * back through the callback. The nested Factory selects the implementation at runtime.
 */
package com.raldarel.aggregate.api;

import android.util.Log;

import com.SDKAdapter.IUnityCallBack;
import com.SDKAdapter.tool.ActResultRequest;
import com.raldarel.aggregate.api.impl.AggregateAPIEmpty;

import org.json.JSONObject;

public interface AggregateAPI extends ApplicationEvent, ActivityEvent, ClipboardOp {
    class Factory {
        final static String TAG = "AggregateAPI";
        final static String CLAZZ_NAME = "com.raldarel.aggregate.api.impl.AggregateAPIImpl";

        /**
         * Unlike the other wrapper factories, this one uses the no-argument constructor and passes
         * no parent. Any Exception while loading or instantiating is logged at debug level and
         * replaced by AggregateAPIEmpty, so callers always get an instance.
         */
        public static AggregateAPI create() {
            try {
                Class<?> clazz = Class.forName(CLAZZ_NAME);
                return (AggregateAPI) clazz.newInstance();
            } catch (Exception e) {
                Log.d(TAG, "create", e);
            }

            return new AggregateAPIEmpty();
        }
    }

    void calibrateTime(String server);

    void initWithUnity(String developEnv);

    /**
     * thirdExtendWithCallback differs from thirdExtend only by the extra params string; both
     * report through the callback.
     */
    void thirdExtend(String methodID, final IUnityCallBack callBack);

    void thirdExtendWithCallback(String methodID, String params, final IUnityCallBack callback);

    void initThirdSDK(String initKeyList, final IUnityCallBack callBack);

    void loginOut(String type);

    void loginOutBind(String type);

    void showCollectedUserInfo(String messageModel);

    void showCollectedThirdInfo(String messageModel);

    void unityRegCallBack(String typeStr);

    void resetAIHelpUserInfo(String jsonStr);

    void sendError(String error);

    void getFirebaseToken(final IUnityCallBack callBack);

    void logAFEvent(String params, final IUnityCallBack callback);

    /**
     * Two entry points with different inputs: init takes an already parsed JSONObject, while
     * initWithUnity takes a plain string.
     */
    void init(JSONObject initInfo);

    void initRaldaRelSdk();

    void setAIHelpUserInfo(String jsonStr);

    /**
     * Three overloads share this name. A bare null argument does not compile, because the String
     * and JSONObject one-argument versions are equally specific.
     */
    void sendMessage(String params, String sdkPayId);

    void sendMessage(JSONObject map);

    void sendMessage(String error);

    /**
     * This overload carries the Exception alongside the message; getCallStrack below turns an
     * Exception into a String.
     */
    void sendError(String error, Exception ex);

    void setUserId(String uid);

    TaskExecutor getTaskExecutor();

    void getGameId(String type, final IUnityCallBack callback);

    void getCloudId(String type, final IUnityCallBack callback);

    void agreePrivacy(String type);

    void gaTrack(String jsonString);

    void gaProfileTrack(String jsonString);

    /**
     * Returns a value synchronously, as do hasNotificationPermission, getAllScheduledNotifications
     * and the unityRequestFunction variants, rather than going through a callback.
     */
    boolean isMultiDex();

    void GetAFUid(String type, final IUnityCallBack callback);

    void surveyInit();

    void getSurveyInfo(String type, final IUnityCallBack callback);

    void getLoginLastType(String type, final IUnityCallBack callback);

    void requestNotificationPermission();

    boolean hasNotificationPermission();

    void getDeviceId(IUnityCallBack callback);

    void getAppId(String type, final IUnityCallBack callback);

    /**
     * The result comes back as a single String, so callers must parse whatever format the
     * implementation uses.
     */
    String getAllScheduledNotifications();

    void setReceiveRemotePushEnable(boolean isOpen);

    void sendLog(String messageModel);

    void sendMessageWithEvent(String mark, String event);

    void loginByType(String data, final IUnityCallBack callback);

    void pay(String type, IUnityCallBack callback);

    void nicaiEncode(String type , final IUnityCallBack callback);
    void setGameId(String gameId);

    /**
     * Two queries for the same client id that differ only in the form expected back through the
     * callback, int or string.
     */
    void getClientIdInt(String str , final IUnityCallBack callback);
    void getClientIdString(String str , final IUnityCallBack callback);
    //查询服务器ip
    void getServer(String type , final IUnityCallBack callback);
    //切换服务器
    void updateServer(String url);
    //获取用户信息
    void getLoginData(String type , final IUnityCallBack callback);
    //游戏退出
    void exitGame(String type , final IUnityCallBack callback);
    //获取用户token
    void getLoginByToken(String type , final IUnityCallBack callback);
    //获取支付方式
    void getPayTypes(String type , final IUnityCallBack callback);


    /**
     * The login and bind calls below all follow the same shape: one String argument and a callback
     * that receives the outcome.
     */
    void loginByPwd(String type , final IUnityCallBack callback);
    void loginBySns(String type , final IUnityCallBack callback);
    void bindAccount(String type , final IUnityCallBack callback);
    void loginWithPhone(String type , final IUnityCallBack callback);
    void bindAndLoginWithPhone(String type , final IUnityCallBack callback);
    void getSnsInfo(String type , final IUnityCallBack callback);
    void getPhoneLoginVerify(String type , final IUnityCallBack callback);
    void getPhoneBindVerify(String type , final IUnityCallBack callback);
    void loginByGuest(String type , final IUnityCallBack callback);

    void getCdnUrl(String type , final IUnityCallBack callback);
    void checkIdentity(String type , final IUnityCallBack callback);

    /**
     * These four variants take the same kind of string argument and differ only in return type:
     * void, int, boolean or String.
     */
    void unityRequestFunction(String params);
    int unityRequestFunctionInt(String param);
    boolean unityRequestFunctionBool(String param);
    String unityRequestFunctionString(String param);
    /**
     * Associates a callback with one int request code, the same kind of code that onActivityResult
     * receives.
     */
    void setActivityCallBack(int requestCode, ActResultRequest.Callback callback);
    void getPresetProperties(IUnityCallBack callback);
    void openAppsStore(String type , final IUnityCallBack callback);

    void testCrash(String type , final IUnityCallBack callback);
    void setYidunUIPrivacyURLString(String url);

    /**
     * The help wrapper declares its own updateLanguage(String), so a language change can be passed
     * through to it.
     */
    void updateLanguage(String lang);

    void getDeviceInfo(IUnityCallBack callback);
    void getInstallReferrer(final IUnityCallBack callback);

    void easySurvey(String type , final IUnityCallBack callback);
    void showToast(String text);
    void jumpToSystemSetting(String type , final IUnityCallBack callback);
    String getCallStrack(Exception ex);
    void setSDKInfo(String info);
    void onFirebaseTokenRefresh(String token);
    void refreshSurveyInfo(String data);
    void surveyUserInfo(String data);
    void showAIHelp(String cmd);
    void checkNotifyAuthorization(String cmd , final IUnityCallBack callback);
    void setCommonProperties(String json);
    void checkPhoneReg(String cmd , final IUnityCallBack callback);
    void surveyUpdate(String cmd , final IUnityCallBack callback);
    void survey(String cmd , final IUnityCallBack callback);
    void registerLocalNotice(String cmd , final IUnityCallBack callback);
    /**
     * Takes one string naming the notification to remove, while removeAllLocalNotification takes
     * no argument.
     */
    void removeOneLocalNotification(String cmd );
    void removeAllLocalNotification(  );
    /**
     * A set and get pair: the setter takes JSON plus a callback, and the getter reports only
     * through its callback.
     */
    void setTDDistinctId(String json , final IUnityCallBack callback);
    void getTDDistinctId(final IUnityCallBack callback);
}
