/*
 * Singleton that runs the push layer in three stages. applicationCreate creates every module
 * listed in MODULES by reflection and keeps the local push one; init stores the parameters and
 * starts the Umeng service and its vendor channels; the remaining methods route messages to the
 * game's handler and local calls to the local module. Incoming messages and notification clicks
 * reach the handler stored by setMessageHandler, and with no handler they are dropped.
 */
package com.alritra.pushbase;

import android.app.Application;
import android.content.Context;

import com.alritra.gamecenter.android.third.params.UpushParams;
import com.alritra.growsdk.third.UpushSDK;
import com.alritra.growsdk.third.manager.UpushSDKRegister;
import com.alritra.pushbase.callback.PushMessageCallback;
import com.alritra.pushbase.manager.SDKManager;
import com.alritra.pushbase.params.PushEnum;
import com.alritra.pushbase.params.PushParams;
import com.alritra.pushbase.third.PushSDK;
import com.alritra.pushbase.third.SDKLocalPush;
import com.alritra.pushbase.util.LogUtils;
import com.umeng.message.PushAgent;

/**
 * Creates the push modules when the application starts, starts the push service and its vendor
 * channels at init, and passes messages to the game's handler and local push calls to the local
 * push module.
 */
public class PushSDKManager {
    private static final String TAG = "PushSDKManager";
    /**
     * Created by class name, the way the Factories load their modules; one that is not in the
     * build is skipped.
     */
    private static final String[] MODULES = {
            "com.alritra.growsdk.thirdSDK.LocalPushSDK",
            "com.alritra.growsdk.thirdSDK.MeizuUpushSDK",
            "com.alritra.growsdk.thirdSDK.OppoUpushSDK",
            "com.alritra.growsdk.thirdSDK.UpushHonorSDK",
            "com.alritra.growsdk.thirdSDK.UpushHuaweiSDK",
            "com.alritra.growsdk.thirdSDK.VivoUpushSDK",
    };
    private static final PushSDKManager ins = new PushSDKManager();
    /**
     * Null unless a module implementing SDKLocalPush loaded, and the four local push methods need
     * it set. With several such modules, the last one in MODULES wins.
     */
    private SDKLocalPush localPush;
    private PushParams pushParams;
    /**
     * Volatile so that a handler set on one thread is seen by callbacks on another. Each use reads
     * it once into a local, so clearing it between the check and the call cannot make the call
     * fail.
     */
    private volatile PushMessageCallback messageHandler;

    public static PushSDKManager getInstance() {
        return ins;
    }

    public void applicationCreate(Application application) {
        for (String name : MODULES) {
            try {
                // Any failure, whether a missing class, a class that is not a PushSDK or an
                // exception from onApplicationCreate, goes to the catch, and only that module is
                // skipped.
                PushSDK module = (PushSDK) Class.forName(name).getDeclaredConstructor().newInstance();
                module.onApplicationCreate(application);
                if (module instanceof SDKLocalPush) {
                    localPush = (SDKLocalPush) module;
                }
            } catch (Exception e) {
                LogUtils.d(TAG, "skip " + name + ": " + e);
            }
        }
    }

    /**
     * With PushEnum.UPUSH, starts the Umeng push service with the key and secret of the
     * UpushParams and registers every vendor channel with the Application.
     */
    public void init(Context context, PushParams params) {
        pushParams = params;
        // SDKManager keeps the same params so that later tracking events carry these ids.
        SDKManager.getInstance().setPushParams(params);
        // PushEnum has only UPUSH, so the only other case is a null push type, which starts
        // nothing.
        if (params.getPush() == PushEnum.UPUSH) {
            UpushParams upushParams = params.getPushChannelParams();
            PushAgent.getInstance().start(upushParams.getUpushAppKey(), upushParams.getUpushAppSecret(), new PushAgent.MessageListener() {
                @Override
                public void onMessage(String msg) {
                    PushMessageCallback handler = messageHandler;
                    if (handler != null) {
                        handler.onMessageReceive(PushEnum.UPUSH, msg);
                    }
                }
            });
            // Channels get the application context rather than the given one, which may be an
            // activity.
            Context application = context.getApplicationContext();
            for (UpushSDK sdk : UpushSDKRegister.getInstance().getAll()) {
                sdk.channelRegist(application, upushParams);
            }
        }
    }

    public void setMessageHandler(PushMessageCallback handler) {
        messageHandler = handler;
    }

    /**
     * Needs init to have run first, because the push type comes from pushParams.
     */
    void onMessageClick(String msg) {
        PushMessageCallback handler = messageHandler;
        if (handler != null) {
            handler.onMessageClick(pushParams.getPush(), msg);
        }
    }

    public void setUserId(String userId) {
        PushAgent.getInstance().setAlias(userId);
    }

    public String scheduleNotification(String arguments) {
        return localPush.scheduleNotification(arguments);
    }

    public String getAllScheduledNotifications() {
        return localPush.getAllScheduledNotifications();
    }

    public void cancelNotificationById(int id) {
        localPush.cancelNotificationById(id);
    }

    public void cancelAllNotifications() {
        localPush.cancelAllNotifications();
    }
}
