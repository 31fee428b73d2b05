/*
 * Finds out whether an accessibility service is switched on, by matching it against the system's
 * list of enabled services, and opens the system page where the user switches it on.
 */
package app.accessibility.helper;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

public final class AccessibilityUtils {

    /**
     * Whether the system lists the service among its enabled accessibility services.
     */
    public static boolean isServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        // An unset value is null, which counts as not enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName wanted = new ComponentName(context, service);
        // The value is a colon-separated list of flattened component names; unflattenFromString
        // gives null for an entry without a slash, and null never equals wanted.
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            if (wanted.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(Context context) {
        // NEW_TASK lets a non-activity context, such as the app context, start the screen.
        context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
