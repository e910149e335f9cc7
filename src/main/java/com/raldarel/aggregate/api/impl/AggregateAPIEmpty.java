/*
 * Gives every AggregateAPI method a body that returns at once, so a subclass overrides only the
 * calls it serves and inherits a silent no-op for the rest. AggregateAPIImpl extends it this way.
 * It replaces the lifecycle, init, user id, notification and a few helper calls. Login, pay,
 * survey, tracking and the unityRequestFunction family keep these empty bodies. No fields are
 * held, so an instance has no state and the order of calls never matters.
 */
package com.raldarel.aggregate.api.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.SDKAdapter.IUnityCallBack;
import com.SDKAdapter.tool.ActResultRequest;
import com.raldarel.aggregate.api.AggregateAPI;
import com.raldarel.aggregate.api.TaskExecutor;

import org.json.JSONObject;

/**
 * AggregateAPI that does nothing. Methods with a result return null, false or 0, and
 * IUnityCallBack arguments are never invoked.
 */
public class AggregateAPIEmpty implements AggregateAPI {
    /**
     * AggregateAPIImpl overrides this to pass the application to SDKWrapper, pushSDKWrapper and
     * buglyWrapper; here the application is ignored.
     */
    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    /**
     * Both onActivityCreate overloads do nothing here; the subclass overrides both and records the
     * activity that its push init later uses.
     */
    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {

    }

    /**
     * Each lifecycle call from here to onActivityRequestPermissionsResult is overridden in
     * AggregateAPIImpl to reach pushSDKWrapper and localNotificationApi.
     */
    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    @Override
    public void onActivityBackPressed(Activity activity) {

    }

    @Override
    public void onActivityRestart(Activity activity) {

    }

    /**
     * Request and result codes are dropped, so no activity result reaches any listener through
     * this class.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Left empty in AggregateAPIImpl as well, so the server string is never read.
     */
    @Override
    public void calibrateTime(String server) {

    }

    @Override
    public void initWithUnity(String developEnv) {

    }

    /**
     * thirdExtend and thirdExtendWithCallback take a methodID but dispatch nothing, and the
     * callback passed is never called, so a caller waiting for an answer gets none.
     */
    @Override
    public void thirdExtend(String methodID, IUnityCallBack callBack) {

    }

    @Override
    public void thirdExtendWithCallback(String methodID, String params, IUnityCallBack callback) {

    }

    @Override
    public void initThirdSDK(String initKeyList, IUnityCallBack callBack) {

    }

    @Override
    public void loginOut(String type) {

    }

    @Override
    public void loginOutBind(String type) {

    }

    @Override
    public void showCollectedUserInfo(String messageModel) {

    }

    @Override
    public void showCollectedThirdInfo(String messageModel) {

    }

    @Override
    public void unityRegCallBack(String typeStr) {

    }

    /**
     * AggregateAPIImpl overrides this but ignores jsonStr, resetting aiHelpWrapper's user info
     * instead.
     */
    @Override
    public void resetAIHelpUserInfo(String jsonStr) {

    }

    @Override
    public void sendError(String error) {

    }

    /**
     * Not overridden in AggregateAPIImpl, so the callback gets no token from either class.
     */
    @Override
    public void getFirebaseToken(IUnityCallBack callBack) {

    }

    @Override
    public void logAFEvent(String params, IUnityCallBack callback) {

    }

    /**
     * Overridden in AggregateAPIImpl, where initInfo is parsed into ids and starts push init; here
     * the JSON is not read.
     */
    @Override
    public void init(JSONObject initInfo) {

    }

    @Override
    public void initRaldaRelSdk() {

    }

    /**
     * AggregateAPIImpl forwards jsonStr to aiHelpWrapper.setUserInfo.
     */
    @Override
    public void setAIHelpUserInfo(String jsonStr) {

    }

    /**
     * Of the three sendMessage overloads, only this (params, sdkPayId) form is overridden by
     * AggregateAPIImpl.
     */
    @Override
    public void sendMessage(String params, String sdkPayId) {

    }

    @Override
    public void sendMessage(JSONObject map) {

    }

    @Override
    public void sendMessage(String error) {

    }

    @Override
    public void sendError(String error, Exception ex) {

    }

    /**
     * AggregateAPIImpl overrides this to pass the uid to its push, local notification and
     * buglyWrapper instances.
     */
    @Override
    public void setUserId(String uid) {

    }

    @Override
    public TaskExecutor getTaskExecutor() {
        // Callers typed as the base API must null-check this before posting work; AggregateAPIImpl
        // returns a real TaskExecutor instead.
        return null;
    }

    @Override
    public void getGameId(String type, IUnityCallBack callback) {

    }

    @Override
    public void getCloudId(String type, IUnityCallBack callback) {

    }

    @Override
    public void agreePrivacy(String type) {

    }

    @Override
    public void gaTrack(String jsonString) {

    }

    @Override
    public void gaProfileTrack(String jsonString) {

    }

    @Override
    public boolean isMultiDex() {
        // Not overridden in AggregateAPIImpl, so false is what both classes report.
        return false;
    }

    @Override
    public void GetAFUid(String type, IUnityCallBack callback) {

    }

    @Override
    public void surveyInit() {

    }

    @Override
    public void getSurveyInfo(String type, IUnityCallBack callback) {

    }

    @Override
    public void getLoginLastType(String type, IUnityCallBack callback) {

    }

    /**
     * AggregateAPIImpl asks pushSDKWrapper to request the permission; here nothing is requested.
     */
    @Override
    public void requestNotificationPermission() {

    }

    @Override
    public boolean hasNotificationPermission() {
        // False here cannot be told apart from a denied permission; AggregateAPIImpl asks
        // pushSDKWrapper instead.
        return false;
    }

    @Override
    public void getDeviceId(IUnityCallBack callback) {

    }

    @Override
    public void getAppId(String type, IUnityCallBack callback) {

    }

    @Override
    public String getAllScheduledNotifications() {
        // Returns null rather than an empty string, so a caller must check before parsing;
        // AggregateAPIImpl returns pushSDKWrapper's answer.
        return null;
    }

    /**
     * AggregateAPIImpl passes isOpen to pushSDKWrapper; here the flag is dropped.
     */
    @Override
    public void setReceiveRemotePushEnable(boolean isOpen) {

    }

    @Override
    public void sendLog(String messageModel) {

    }

    @Override
    public void sendMessageWithEvent(String mark, String event) {

    }

    /**
     * The login, pay and account calls from here down to checkIdentity ignore their arguments and
     * never answer any callback, both in this class and in AggregateAPIImpl.
     */
    @Override
    public void loginByType(String data, IUnityCallBack callback) {

    }

    @Override
    public void pay(String type, IUnityCallBack callback) {

    }

    @Override
    public void nicaiEncode(String type, IUnityCallBack callback) {

    }

    @Override
    public void setGameId(String gameId) {

    }

    @Override
    public void getClientIdInt(String str, IUnityCallBack callback) {

    }

    @Override
    public void getClientIdString(String str, IUnityCallBack callback) {

    }

    @Override
    public void getServer(String type, IUnityCallBack callback) {

    }

    @Override
    public void updateServer(String url) {

    }

    @Override
    public void getLoginData(String type, IUnityCallBack callback) {

    }

    @Override
    public void exitGame(String type, IUnityCallBack callback) {

    }

    @Override
    public void getLoginByToken(String type, IUnityCallBack callback) {

    }

    @Override
    public void getPayTypes(String type, IUnityCallBack callback) {

    }

    @Override
    public void loginByPwd(String type, IUnityCallBack callback) {

    }

    @Override
    public void loginBySns(String type, IUnityCallBack callback) {

    }

    @Override
    public void bindAccount(String type, IUnityCallBack callback) {

    }

    @Override
    public void loginWithPhone(String type, IUnityCallBack callback) {

    }

    @Override
    public void bindAndLoginWithPhone(String type, IUnityCallBack callback) {

    }

    @Override
    public void getSnsInfo(String type, IUnityCallBack callback) {

    }

    @Override
    public void getPhoneLoginVerify(String type, IUnityCallBack callback) {

    }

    @Override
    public void getPhoneBindVerify(String type, IUnityCallBack callback) {

    }

    @Override
    public void loginByGuest(String type, IUnityCallBack callback) {

    }

    @Override
    public void getCdnUrl(String type, IUnityCallBack callback) {

    }

    @Override
    public void checkIdentity(String type, IUnityCallBack callback) {

    }

    @Override
    public void unityRequestFunction(String params) {

    }

    @Override
    public int unityRequestFunctionInt(String param) {
        // Zero may also be a real answer, so a caller cannot tell it from an unserved request.
        return 0;
    }

    @Override
    public boolean unityRequestFunctionBool(String param) {
        return false;
    }

    @Override
    public String unityRequestFunctionString(String param) {
        return null;
    }

    /**
     * The callback for requestCode is never stored, so no later activity result is dispatched to
     * it.
     */
    @Override
    public void setActivityCallBack(int requestCode, ActResultRequest.Callback callback) {

    }

    @Override
    public void getPresetProperties(IUnityCallBack callback) {

    }

    @Override
    public void openAppsStore(String type, IUnityCallBack callback) {

    }

    @Override
    public void testCrash(String type, IUnityCallBack callback) {

    }

    @Override
    public void setYidunUIPrivacyURLString(String url) {

    }

    /**
     * Overridden in AggregateAPIImpl to forward the language to aiHelpWrapper.
     */
    @Override
    public void updateLanguage(String lang) {

    }

    @Override
    public void getDeviceInfo(IUnityCallBack callback) {

    }

    /**
     * AggregateAPIImpl overrides this to query installReferrerWrapper with the context stored in
     * SDKWrapper.
     */
    @Override
    public void getInstallReferrer(IUnityCallBack callback) {

    }

    @Override
    public void easySurvey(String type, IUnityCallBack callback) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void jumpToSystemSetting(String type, IUnityCallBack callback) {

    }

    @Override
    public String getCallStrack(Exception ex) {
        // Gives no stack text for ex, so a caller building a message from it gets null.
        return null;
    }

    @Override
    public void setSDKInfo(String info) {

    }

    @Override
    public void onFirebaseTokenRefresh(String token) {

    }

    @Override
    public void refreshSurveyInfo(String data) {

    }

    @Override
    public void surveyUserInfo(String data) {

    }

    /**
     * Not overridden in AggregateAPIImpl, so showAIHelp never reaches aiHelpWrapper's show methods
     * in either class.
     */
    @Override
    public void showAIHelp(String cmd) {

    }

    /**
     * AggregateAPIImpl hands cmd and callback to pushSDKWrapper.checkNotifyAuthorization.
     */
    @Override
    public void checkNotifyAuthorization(String cmd, IUnityCallBack callback) {

    }

    @Override
    public void setCommonProperties(String json) {

    }

    @Override
    public void checkPhoneReg(String cmd, IUnityCallBack callback) {

    }

    @Override
    public void surveyUpdate(String cmd, IUnityCallBack callback) {

    }

    @Override
    public void survey(String cmd, IUnityCallBack callback) {

    }

    /**
     * registerLocalNotice and both remove methods are overridden in AggregateAPIImpl, which routes
     * them to pushSDKWrapper rather than to localNotificationApi.
     */
    @Override
    public void registerLocalNotice(String cmd, IUnityCallBack callback) {

    }

    @Override
    public void removeOneLocalNotification(String cmd) {

    }

    @Override
    public void removeAllLocalNotification() {

    }

    /**
     * Both TDDistinctId methods stay empty in AggregateAPIImpl too, so the callback of the set
     * call is never answered.
     */
    @Override
    public void setTDDistinctId(String json, IUnityCallBack callback) {

    }

    @Override
    public void getTDDistinctId(IUnityCallBack callback) {

    }
}
