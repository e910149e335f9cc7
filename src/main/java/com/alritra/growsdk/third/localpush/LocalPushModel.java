/*
 * Holds one local notification definition and converts it to and from a JSON string. fromJson
 * reads the common fields and then, by type, either the delay (type 1) or the nested time rule
 * (type 2). toJson writes the same keys under the same type split, so those two kinds survive a
 * round trip. Any other type value keeps only the common fields. Rule fields missing from the JSON
 * become -1, which TimeRule treats as unset.
 */
package com.alritra.growsdk.third.localpush;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPushModel {
    /** 延迟推送类型 */
    public final static int TYPE_DELAY = 1;
    /** 确定时间推送类型 */
    public final static int TYPE_SCHEDULE = 2;
    
    /** 推送id */
    public int id;
    /** 类型 */
    public int type;
    /** 标题 */
    public String title;
    /** 内容 */
    public String message;
    /** 状态，默认1 */
    public int status;

    /** 延迟触发时间，该属性只有在push类型为TYPE_DELAY 延时推送时才有的属性 */
    public long delayTimeIsSeconds = -1;
    /** 推送类型，确定时间触发的时间规则，该属性只有在push类型为TYPE_SCHEDULE 确定推送时才有的属性 */
    public TimeRule timeRule;



    /**
     * Returns null only when the text cannot be parsed as a JSON object. Absent keys take the
     * org.json opt defaults, except status, which defaults to 1. Example:
     * {"id":3,"type":1,"delayTimeIsSeconds":60} gives id 3, status 1, delay 60 and a null
     * timeRule.
     */
    public static LocalPushModel fromJson(String jsonString) {
        LocalPushModel model = new LocalPushModel();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            model.id = jsonObject.optInt("id");
            model.type = jsonObject.optInt("type");
            model.title = jsonObject.optString("title");
            model.message = jsonObject.optString("message");
            model.status = jsonObject.optInt("status", 1);

            // Only the fields of the matching type are read, so a delay record keeps timeRule null
            // and a schedule record keeps delayTimeIsSeconds at -1.
            if (model.type == TYPE_DELAY) {
                // optLong without a fallback yields 0 when the key is absent, so a type-1 record
                // without a delay gets 0 here rather than the field's initial -1.
                model.delayTimeIsSeconds = jsonObject.optLong("delayTimeIsSeconds");
            }else if(model.type == TYPE_SCHEDULE) {
                JSONObject obj = jsonObject.optJSONObject("timeRule");
                // A schedule record without a timeRule object leaves timeRule null.
                if (obj != null) {
                    model.timeRule = new TimeRule();
                    // The -1 fallbacks match TimeRule's own initial values, so a missing key and
                    // an untouched field mean the same thing.
                    model.timeRule.second = obj.optInt("second", -1);
                    model.timeRule.minute = obj.optInt("minute", -1);
                    model.timeRule.hour = obj.optInt("hour", -1);
                    model.timeRule.dayOfWeek = obj.optInt("dayOfWeek", -1);
                    model.timeRule.dayOfMonth = obj.optInt("dayOfMonth", -1);
                    model.timeRule.month = obj.optInt("month", -1);
                    model.timeRule.year = obj.optInt("year", -1);
                    model.timeRule.isRepeat = obj.optBoolean("isRepeat", false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers must be ready for null on malformed input.
            return null;
        }

        return model;
    }

    /**
     * Writes the keys that fromJson reads. If a put throws, the keys added so far are still
     * returned as text.
     */
    public String toJson(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("type", type);
            jsonObject.put("title", title);
            jsonObject.put("message", message);
            jsonObject.put("status", status);

            if (type == TYPE_DELAY) {
                jsonObject.put("delayTimeIsSeconds", delayTimeIsSeconds);
            }else if(type == TYPE_SCHEDULE) {
                // A schedule model with a null timeRule is written without a timeRule key.
                if (timeRule != null) {
                    JSONObject obj = new JSONObject();
                    obj.put("second", timeRule.second);
                    obj.put("minute", timeRule.minute);
                    obj.put("hour", timeRule.hour);
                    obj.put("dayOfWeek", timeRule.dayOfWeek);
                    obj.put("dayOfMonth", timeRule.dayOfMonth);
                    obj.put("month", timeRule.month);
                    obj.put("year", timeRule.year);
                    obj.put("isRepeat", timeRule.isRepeat);

                    jsonObject.put("timeRule", obj);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
