/*
 * Declares a crash-reporting service that receives application events, is initialized with a
 * callback, tags reports with a user id and can raise a test crash of a chosen kind.
 */
package com.raldarel.aggregate.api;

import android.util.Log;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.impl.BuglyWrapperEmpty;

public interface BuglyWrapper extends ApplicationEvent {
    /**
     * The three crash kinds testCrash can be asked to produce.
     */
    enum CrashType {
        JAVA, NATIVE, ANR
    }

    void initBugly(IUnityCallBack callBack);

    void setUserId(String userId);

    void testCrash(BuglyWrapper.CrashType crashType);

    class Factory {
        private static final String TAG = "BuglyWrapper";
        private static final String CLAZZ_NAME = "com.raldarel.aggregate.api.impl.BuglyWrapperImpl";

        /**
         * Same reflective pattern as the other wrappers: load BuglyWrapperImpl, call its
         * AggregateAPI constructor, and fall back to BuglyWrapperEmpty after a debug log if that
         * fails.
         */
        public static BuglyWrapper create(AggregateAPI parent) {
            try {
                Class<?> clazz = Class.forName(CLAZZ_NAME);
                return (BuglyWrapper) clazz.getDeclaredConstructor(AggregateAPI.class).newInstance(parent);
            } catch (Exception e) {
                Log.d(TAG, "create", e);
            }

            return new BuglyWrapperEmpty();
        }
    }
}
