/*
 * Connects the game's push and notification calls to the PushSDKManager push service, configured
 * for the Umeng UPUSH channel with optional OPPO and Xiaomi sub-channels. onApplicationCreate
 * stores the Application and passes it to the SDK. initPushSDK later records the main activity
 * and, once per instance, builds the SDK parameters and initializes the SDK on the UI thread.
 * Incoming remote messages and their clicks reach the game only while setReceiveRemotePushEnable
 * has reception switched on. Local scheduling, cancel and listing calls go straight to the SDK,
 * while the permission check, request and result go through mainActivity and request code 10001.
 */
package com.raldarel.aggregate.api.impl;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.SDKAdapter.IUnityCallBack;
import com.SDKAdapter.Interface;
import com.raldarel.aggregate.api.AggregateAPI;
import com.raldarel.aggregate.api.PushSDKWrapper;
import com.raldarel.aggregate.api.impl.model.SurveyInitInfo;
import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.pushbase.PushLifeCycle;
import com.alritra.pushbase.PushSDKManager;
import com.alritra.pushbase.callback.PushMessageCallback;
import com.alritra.pushbase.params.PushEnum;
import com.alritra.pushbase.params.PushParams;

public class PushWrapperImpl implements PushSDKWrapper {
    private static final String TAG = "PushWrapperImpl";
    private static boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);
    private final AggregateAPI aggregateAPI;
    /**
     * Written by setReceiveRemotePushEnable and read inside the SDK's message callbacks, hence
     * volatile. It starts false, so messages that arrive before it is enabled are dropped, not
     * held.
     */
    private volatile boolean isReceiveRemotePush = false;
    /**
     * Set before the init work is posted, so a second initPushSDK returns early even if the first
     * posted run has not executed yet.
     */
    private volatile boolean isPushInit = false;
    /**
     * Null until initPushSDK runs; each later initPushSDK call replaces it, although the SDK is
     * initialized only once.
     */
    private Activity mainActivity;
    /**
     * Used only as the context for the permission check when no activity has been recorded.
     */
    private Application application;

    public PushWrapperImpl(AggregateAPI aggregateAPI) {
        this.aggregateAPI = aggregateAPI;
    }

    @Override
    public void initPushSDK(Activity activity, SurveyInitInfo initInfo) {
        if (DEBUG) Log.d(TAG, "initPushSDK");
        mainActivity = activity;
        // Only the first call initializes; later calls just update mainActivity.
        if (isPushInit) {
            return;
        }
        isPushInit = true;
        // Everything inside runs later on the UI thread, so initPushSDK returns before the SDK is
        // ready.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //umeng 初始化
                UpushParams upushParams = new UpushParams();
                upushParams.addUpush(AggregateConstant.UMENG_APPKEY, AggregateConstant.UMENG_APPSECRET);
                // A sub-channel is added only when both its key and its secret are non-empty; if
                // either is missing, it is skipped.
                if (!TextUtils.isEmpty(AggregateConstant.UPUSH_OPPO_APPKEY) && !TextUtils.isEmpty(AggregateConstant.UPUSH_OPPO_APPSECRET)) {
                    upushParams.addOppoPush(AggregateConstant.UPUSH_OPPO_APPKEY, AggregateConstant.UPUSH_OPPO_APPSECRET);
                }
                if (!TextUtils.isEmpty(AggregateConstant.UPUSH_XIAOMI_APPID) && !TextUtils.isEmpty(AggregateConstant.UPUSH_XIAOMI_APPKEY)) {
                    upushParams.addXiaoMiPush(AggregateConstant.UPUSH_XIAOMI_APPID, AggregateConstant.UPUSH_XIAOMI_APPKEY);
                }
                //PushSDKManager提供初始化参数
                PushParams pushParams = new PushParams.builder()
                        .withLogEnable(AggregateConstant.DEBUG)
                        .withClientId(initInfo.getClientId())
                        .withGameId(String.valueOf(initInfo.getGameID()))
                        .withCloudId(String.valueOf(initInfo.getCloudId()))
                        .withAppId(initInfo.getAppId())
                        .withProject(initInfo.getProjectId())
                        .withPushChannelParams(upushParams)
                        .withPush(PushEnum.UPUSH)
                        .build();
                PushSDKManager.getInstance().init(activity, pushParams);
                PushSDKManager.getInstance().setMessageHandler(new PushMessageCallback() {
                    @Override
                    public void onMessageReceive(PushEnum pushEnum, String msg) {
                        // The payload is passed through unchanged; it is dropped while reception
                        // is off.
                        if(isReceiveRemotePush) aggregateAPI.sendMessage(InterfaceDefine.CallBackFunctionName_ReceiveRemoteNoteInfo, msg);
                    }

                    @Override
                    public void onMessageClick(PushEnum pushEnum, String msg) {
                        if(isReceiveRemotePush) aggregateAPI.sendMessage(InterfaceDefine.CallBackFunctionName_ReceiveRemoteNoteInfoClick, msg);
                    }
                });
                Log.d(TAG, "PushLifeCycle.onCreate");
                PushLifeCycle.getIns().onCreate(activity);
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        // There is no isPushInit check, so the id goes to PushSDKManager whatever state it is in.
        Log.d("PushWrapper", String.format("setUserId %s", userId));
        PushSDKManager.getInstance().setUserId(userId);
    }

    @Override
    public void setReceiveRemotePushEnable(boolean enable) {
        this.isReceiveRemotePush = enable;
    }

    @Override
    public void checkNotifyAuthorization(String customInfo, final IUnityCallBack callFunction) {
        // Result codes: "2" when notifications are enabled, "1" when they are off, and "0" when no
        // activity is recorded yet or the check throws.
        if (mainActivity != null) {
            // The callback fires later on the UI thread, not on the calling thread.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callFunction != null) {
                        try {
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mainActivity);
                            boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
                            callFunction.onSuccess(isOpened ? "2" : "1");
                        } catch (Exception e) {
                            callFunction.onError("0");
                        }
                    }
                }
            });
        } else {
            if (callFunction != null) callFunction.onError("0");
        }
    }

    @Override
    public void sendLocalNotification(String customInfo, IUnityCallBack callFunction) {
        // customInfo is handed to the SDK as is, and the callback is not called here.
        PushSDKManager.getInstance().scheduleNotification(customInfo);
    }

    @Override
    public String getAllScheduledNotifications() {
       return PushSDKManager.getInstance().getAllScheduledNotifications();
    }

    @Override
    public void cancelNotification(String customInfo) {
        // The id must be a decimal integer string. "42" cancels id 42, while null or non-numeric
        // text throws NumberFormatException to the caller.
        int cancelId = Integer.parseInt(customInfo);
        PushSDKManager.getInstance().cancelNotificationById(cancelId);
    }

    @Override
    public void cancelAllNotification() {
        PushSDKManager.getInstance().cancelAllNotifications();
    }

    @Override
    public boolean hasNotificationPermission() {
        // POST_NOTIFICATIONS became a runtime permission only in API 33 (TIRAMISU). Below that it
        // is granted at install, so true is returned. Before initPushSDK there is no activity, and
        // the application from onApplicationCreate answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(mainActivity != null ? mainActivity : application, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override
    public void requestNotificationPermission() {
        // When no activity is recorded, nothing happens and no result message is sent.
        if (mainActivity != null) {
            mainActivity.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               try {
                                                   // Below API 33, or when permission is already
                                                   // granted, no request is made and
                                                   // onActivityRequestPermissionsResult reports
                                                   // nothing.
                                                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                       if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                                           // 10001 is the request code matched in
                                                           // onActivityRequestPermissionsResult, so the two
                                                           // must change together.
                                                           ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 10001);
                                                       }
                                                   }
                                               } catch (Exception e) {
                                                   Log.e("PushWrapper", "requestNotificationPermission " + e.toString());
                                               }
                                           }
                                       }
            );
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Kept so hasNotificationPermission has a context before any activity exists.
        this.application = application;
        PushSDKManager.getInstance().applicationCreate(application);

    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "PushLifeCycle.onNewIntent");
        // Only the intent is passed on; the activity argument plays no part.
        PushLifeCycle.getIns().onNewIntent(intent);
    }

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission and the first grant result are examined. Any other request
        // code, or a different first permission, sends nothing.
        if (requestCode == 10001) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.POST_NOTIFICATIONS)) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Sent directly through Interface.SendMessage with the text true or false, not
                    // through aggregateAPI.sendMessage.
                    Interface.SendMessage(InterfaceDefine.CallBackFunctionName_NotificationPermissionCallBack, "true");
                } else {
                    Interface.SendMessage(InterfaceDefine.CallBackFunctionName_NotificationPermissionCallBack, "false");
                }
            }
        }
    }

    @Override
    public String getFirebaseToken() {
        // No token is produced; callers receive null.
        return null;
    }

    /**
     * The remaining lifecycle hooks do nothing for push.
     */
    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {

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

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
