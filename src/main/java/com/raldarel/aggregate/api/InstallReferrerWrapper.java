/*
 * Declares a single query for install-referrer data, delivered through a callback, with a Factory
 * that picks a real or fallback implementation at runtime.
 */
package com.raldarel.aggregate.api;

import android.content.Context;
import android.util.Log;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.impl.InstallReferrerWrapperEmpty;

public interface InstallReferrerWrapper {
    /**
     * The caller supplies the Context on each call, since implementations get only the parent
     * AggregateAPI at construction.
     */
    void getInstallReferrer(Context ctx, final IUnityCallBack callback);

    class Factory {
        private static final String TAG = "SDKWrapper";
        private static final String CLAZZ_NAME = "com.raldarel.aggregate.api.impl.InstallReferrerWrapperImpl";

        /**
         * Failures while loading are logged under the tag SDKWrapper and answered with
         * InstallReferrerWrapperEmpty.
         */
        public static InstallReferrerWrapper create(AggregateAPI parent) {
            try {
                Class<?> clazz = Class.forName(CLAZZ_NAME);
                return (InstallReferrerWrapper) clazz.getDeclaredConstructor(AggregateAPI.class).newInstance(parent);
            } catch (Exception e) {
                Log.d(TAG, "create", e);
            }

            return new InstallReferrerWrapperEmpty();
        }
    }
}
