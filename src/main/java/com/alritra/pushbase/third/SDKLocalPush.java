/*
 * Local notification calls, each mapped one to one from PushSDKManager; arguments and results pass
 * through as unparsed strings.
 */
package com.alritra.pushbase.third;

/**
 * The local push module; PushSDKManager passes the local push calls to it.
 */
public interface SDKLocalPush extends PushSDK {
    String scheduleNotification(String arguments);

    String getAllScheduledNotifications();

    void cancelNotificationById(int id);

    void cancelAllNotifications();
}
