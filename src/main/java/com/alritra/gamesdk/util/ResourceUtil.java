/*
 * Looks up resource ids by name through Resources.getIdentifier, always in the app's own package;
 * each public method only fixes the resource type.
 */
package com.alritra.gamesdk.util;

import android.content.Context;

/**
 * Resource ids by name in the app's package; 0 where there is none.
 */
public class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // getIdentifier returns 0 for a name that has no resource, so callers must check the
        // result.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
