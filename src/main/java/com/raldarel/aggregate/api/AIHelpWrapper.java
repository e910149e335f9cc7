/*
 * Declares the operations for an in-app help service: init with the app and an AIHelpInfo, open it
 * by entrance id or JSON config, set language, push content, and set or reset user info.
 */
package com.raldarel.aggregate.api;

import android.app.Application;
import android.util.Log;

import com.raldarel.aggregate.api.impl.AIHelpWrapperEmpty;
import com.raldarel.aggregate.api.impl.model.AIHelpInfo;

public interface AIHelpWrapper  {
    void init(Application app, AIHelpInfo info);

    void showWithEntranceId(String entranceId);

    void showWithApiConfig(String json , String entranceId);

    void updateLanguage(String lang);

    void aihelpPush(String content);

    void setUserInfo(String jsonString);

    void resetUserInfo();

    class Factory {
        private static final String TAG = "AIHelpWrapper";
        private static final String CLAZZ_NAME = "com.raldarel.aggregate.api.impl.AIHelpWrapperImpl";

        /**
         * Loads the implementation by class name and calls its constructor that takes an
         * AggregateAPI. A missing class or constructor, or a failed cast, is logged at debug level
         * and yields AIHelpWrapperEmpty, so the result is not null; Errors such as
         * ExceptionInInitializerError are not caught.
         */
        public static AIHelpWrapper create(AggregateAPI parent) {
            try {
                Class<?> clazz = Class.forName(CLAZZ_NAME);
                return (AIHelpWrapper) clazz.getDeclaredConstructor(AggregateAPI.class).newInstance(parent);
            } catch (Exception e) {
                Log.d(TAG, "create", e);
            }

            return new AIHelpWrapperEmpty();
        }
    }
}
