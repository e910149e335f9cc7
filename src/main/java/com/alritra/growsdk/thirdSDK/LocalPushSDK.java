/*
 * Adapts the shared LocalPush singleton to the SDKCreate and SDKLocalPush interfaces. Scheduling,
 * listing and cancel calls are forwarded unchanged, JSON argument and result strings included.
 * onApplicationCreate hands the Application to LocalPush and then registers this object with
 * OnCreateRegister. regist and unRegist do nothing.
 */
package com.alritra.growsdk.thirdSDK;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alritra.growsdk.third.LocalPush;
import com.alritra.pushbase.params.PushParams;
import com.alritra.pushbase.third.SDKCreate;
import com.alritra.pushbase.third.SDKLocalPush;
import com.alritra.pushbase.third.manager.OnCreateRegister;

/**
 * 游戏本地推送模块
 */
public class LocalPushSDK implements SDKCreate, SDKLocalPush {

   private final LocalPush localPush;

   public LocalPushSDK() {
      // Every adapter instance points at the same singleton, so they share one set of scheduled
      // pushes.
      localPush = LocalPush.getIns();
   }

   @Override
   public void regist(Context context, PushParams pushParams) {

   }

   @Override
   public void unRegist(Context context) {

   }

   @Override
   public void onApplicationCreate(Application application) {
      localPush.onApplicationCreate(application);
      // LocalPush receives the Application before this object is handed to OnCreateRegister.
      OnCreateRegister.getIns().regist(this);
   }

   @Override
   public void onCreate(Activity activity) {
      localPush.onCreate(activity);
   }

   @Override
   public String scheduleNotification(String arguments) {
      return localPush.scheduleNotification(arguments);
   }

   @Override
   public String getAllScheduledNotifications() {
      return localPush.getAllScheduledNotifications();
   }

   @Override
   public void cancelNotificationById(int id) {
      localPush.cancelNotificationById(id);
   }

   @Override
   public void cancelAllNotifications() {
      localPush.cancelAllNotifications();
   }
}
