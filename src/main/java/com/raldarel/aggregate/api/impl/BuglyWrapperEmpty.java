/*
 * Satisfies BuglyWrapper with empty bodies, so initialization, user id, test crashes and the
 * application lifecycle hooks all return without effect and keep no state.
 */
package com.raldarel.aggregate.api.impl;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.BuglyWrapper;

/**
 * BuglyWrapper that does nothing; BuglyWrapper.Factory falls back to it. IUnityCallBack
 * arguments are never invoked.
 */
public class BuglyWrapperEmpty implements BuglyWrapper {
    @Override
    public void initBugly(IUnityCallBack callBack) {

    }

    @Override
    public void setUserId(String userId) {

    }

    /**
     * No crash is raised for any crashType, so a test crash through this wrapper leaves the app
     * running.
     */
    @Override
    public void testCrash(BuglyWrapper.CrashType crashType) {

    }

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }
}
