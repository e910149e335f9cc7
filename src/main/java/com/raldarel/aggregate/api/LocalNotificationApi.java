/*
 * Declares local notification scheduling: notifications are described by JSON strings, posting
 * reports through a callback, and a user id can be set on the implementation.
 */
package com.raldarel.aggregate.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.impl.LocalNotificationApiEmpty;

public interface LocalNotificationApi extends ActivityEvent {
    void setUserId(String userId);

    /**
     * Posting needs an Activity, while the cancel methods below need only a Context, so they can
     * be called from outside an activity.
     */
    void sendNotification(Activity activity, String json, IUnityCallBack callback);

    void cancelNotification(Context ctx, String json);

    void cancelAllNotification(Context ctx);

    class Factory {
        private static final String TAG = "LocalNotify";
        private static final String CLAZZ_NAME = "com.raldarel.aggregate.api.impl.LocalNotificationApiImpl";

        /**
         * Reflectively builds LocalNotificationApiImpl with the parent AggregateAPI; any Exception
         * is logged and LocalNotificationApiEmpty is returned, so callers always receive an
         * instance.
         */
        public static LocalNotificationApi create(AggregateAPI parent) {
            try {
                Class<?> clazz = Class.forName(CLAZZ_NAME);
                return (LocalNotificationApi) clazz.getDeclaredConstructor(AggregateAPI.class).newInstance(parent);
            } catch (Exception e) {
                Log.d(TAG, "create", e);
            }

            return new LocalNotificationApiEmpty();
        }
    }
}
