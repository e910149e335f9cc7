// Stand-in for the analytics service's tracker, which is not part of this project (see README).
package com.barton.log;

import android.util.Log;

import com.barton.log.builder.ParamsBuilder;

/**
 * Stand-in for the analytics service's tracker (the service is not part of this project): each
 * tracked event is written to the log as one line with its pairs.
 */
public class GASDK {
    public void track(String event, ParamsBuilder params) {
        Log.i("GASDK", event + " " + params);
    }
}
