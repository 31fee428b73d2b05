/*
 * Wraps one shared Gson instance for converting to and from JSON.
 */
package app.common.android.util;

import com.google.gson.Gson;

public final class GsonUtils {
    /**
     * One Gson serves every thread; Gson instances may be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null for null, empty or unparsable JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.logError(e);
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
