package com.raldarel.aggregate.api;

import android.app.Activity;
import android.util.Log;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.impl.PushSDKWrapperEmpty;
import com.raldarel.aggregate.api.impl.model.SurveyInitInfo;

/**
 * Declares the push messaging layer. It receives application and activity events, is initialized
 * with the main activity and a SurveyInitInfo, exposes a token and notification-permission state,
 * and posts or cancels local notifications. Getters such as getFirebaseToken and
 * hasNotificationPermission return values directly, while posting and authorization checks answer
 * through a callback.
 */
public interface PushSDKWrapper extends ApplicationEvent, ActivityEvent {
    void setUserId(String userId);

    /**
     * Returns the token synchronously; AggregateAPI's getFirebaseToken instead delivers it through
     * an IUnityCallBack.
     */
    String getFirebaseToken();

    void initPushSDK(final Activity mainUnityActivity, SurveyInitInfo info);

    boolean hasNotificationPermission();

    void requestNotificationPermission();

    String getAllScheduledNotifications();

    void setReceiveRemotePushEnable(boolean isOpen);

    void checkNotifyAuthorization(String messageModel, final IUnityCallBack callback);

    /**
     * Takes JSON-like data and a callback, while cancelNotification identifies its target by a
     * topic string.
     */
    void sendLocalNotification(String data, IUnityCallBack callback);

    void cancelNotification(String topic);

    void cancelAllNotification();

    class Factory {
        private static final String TAG = "PushSDKWrapper";
        /**
         * The loaded class is named PushWrapperImpl, not PushSDKWrapperImpl, so the implementation
         * class must keep exactly this name to be found.
         */
        private static final String CLAZZ_NAME = "com.raldarel.aggregate.api.impl.PushWrapperImpl";

        /**
         * If loading or the AggregateAPI constructor fails, the exception is logged at debug level
         * and PushSDKWrapperEmpty is returned instead.
         */
        public static PushSDKWrapper create(AggregateAPI parent) {
            try {
                Class<?> clazz = Class.forName(CLAZZ_NAME);
                return (PushSDKWrapper) clazz.getDeclaredConstructor(AggregateAPI.class).newInstance(parent);
            } catch (Exception e) {
                Log.d(TAG, "create", e);
            }

            return new PushSDKWrapperEmpty();
        }
    }
}
