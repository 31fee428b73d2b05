/*
 * Stores and reads int settings in the private preferences file sp_app, reached through the
 * application context on every call.
 */
package app.common.util.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvorix.robot.App;

/**
 * The app's stored settings, kept in one SharedPreferences file.
 */
public final class SpUtil {
    private static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return App.getAppContext().getSharedPreferences("sp_app", Context.MODE_PRIVATE);
    }

    public void put(String key, int value) {
        // apply updates memory at once and writes to disk later, so a getInt right after this sees
        // the new value.
        preferences().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }
}
