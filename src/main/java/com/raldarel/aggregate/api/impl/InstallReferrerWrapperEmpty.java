/*
 * Implements the single InstallReferrerWrapper method as a no-op that ignores both the context and
 * the callback.
 */
package com.raldarel.aggregate.api.impl;

import android.content.Context;

import com.SDKAdapter.IUnityCallBack;
import com.raldarel.aggregate.api.InstallReferrerWrapper;

/**
 * InstallReferrerWrapper that does nothing; InstallReferrerWrapper.Factory falls back to it. The
 * callback is never invoked.
 */
public class InstallReferrerWrapperEmpty implements InstallReferrerWrapper {
    /**
     * A caller waiting for the referrer through this wrapper never gets an answer.
     */
    @Override
    public void getInstallReferrer(Context ctx, IUnityCallBack callback) {

    }
}
