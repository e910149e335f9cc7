/*
 * Persists notice ids as the keys of a private SharedPreferences file, each mapped to true. add
 * and remove write asynchronously with apply, and ids returns a copy of the key set.
 */
package com.raldarel.aggregate.api.impl.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the notices sent and not yet cancelled, so that cancel-all reaches each of them.
 */
public class NotificationDatabase {
    private final SharedPreferences prefs;

    public NotificationDatabase(Context context) {
        prefs = context.getSharedPreferences("local_notification_ids", Context.MODE_PRIVATE);
    }

    public void add(String id) {
        prefs.edit().putBoolean(id, true).apply();
    }

    public void remove(String id) {
        prefs.edit().remove(id).apply();
    }

    public Set<String> ids() {
        // A copy is returned so callers can remove ids while iterating, as
        // CancelAllNotificationTask does through CancelNotificationTask.cancel.
        return new HashSet<>(prefs.getAll().keySet());
    }
}
