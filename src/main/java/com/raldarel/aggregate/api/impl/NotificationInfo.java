/*
 * Carries one local notice between the JSON a caller supplies and WorkManager input Data. fromJson
 * builds it when the notice is scheduled, toData stores it in the work request, and fromData
 * rebuilds it inside the worker. The same five keys serve both directions, so the round trip keeps
 * every field.
 */
package com.raldarel.aggregate.api.impl;

import androidx.work.Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notice for LocalNotificationApi: the JSON the game sends, and the WorkManager Data that
 * NotificationWorker receives.
 */
public class NotificationInfo {
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_DELAY = "delay";
    private static final String KEY_USER_ID = "userId";

    public String id;
    public String title;
    public String text;
    /** Seconds until the notice is posted. */
    public long delay;
    public String userId;

    /**
     * The id is required; a missing title or text is empty and a missing delay is 0.
     */
    public static NotificationInfo fromJson(String json, String userId) throws JSONException {
        JSONObject obj = new JSONObject(json);
        NotificationInfo info = new NotificationInfo();
        // getString throws JSONException when id is absent, which NotificationDelayTask reports
        // through the callback's error path.
        info.id = obj.getString(KEY_ID);
        info.title = obj.optString(KEY_TITLE);
        info.text = obj.optString(KEY_TEXT);
        info.delay = obj.optLong(KEY_DELAY);
        // userId comes from the caller, not from the JSON, so a userId key inside the JSON is
        // ignored.
        info.userId = userId;
        return info;
    }

    public static NotificationInfo fromData(Data data) {
        NotificationInfo info = new NotificationInfo();
        info.id = data.getString(KEY_ID);
        info.title = data.getString(KEY_TITLE);
        info.text = data.getString(KEY_TEXT);
        // Unlike the JSON path, missing string keys come back from Data as null, not as empty
        // strings.
        info.delay = data.getLong(KEY_DELAY, 0);
        info.userId = data.getString(KEY_USER_ID);
        return info;
    }

    public Data toData() {
        return new Data.Builder()
                .putString(KEY_ID, id)
                .putString(KEY_TITLE, title)
                .putString(KEY_TEXT, text)
                .putLong(KEY_DELAY, delay)
                .putString(KEY_USER_ID, userId)
                .build();
    }
}
