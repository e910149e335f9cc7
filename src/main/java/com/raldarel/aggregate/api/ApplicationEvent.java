/*
 * Interface calls attach and create methods of these names on AggregateAPI, attach first as
 * Android does; onConfigurationChanged is not called there.
 */
package com.raldarel.aggregate.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application events forwarded from the game's Application.
 */
public interface ApplicationEvent {
    void onApplicationCreate(Application application);

    void onApplicationAttachBaseContext(Application application, Context base);

    void onConfigurationChanged(Application application, Configuration newConfig);
}
