/*
 * Reads resource colours and the draw-over-other-apps permission, and remembers in SpUtil whether
 * the permission dialog was shown.
 */
package app.robot.core.helper;

import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import app.common.util.core.SpUtil;

import com.zalvorix.robot.App;

/**
 * The device's colours and its background-popup permission (drawing over other apps).
 */
public final class DeviceUtils {
    private static final String KEY_POPUP_SHOWN = "popup_permission_shown";

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.getAppContext(), colorRes);
    }

    /**
     * The device has a background-popup permission.
     */
    public static boolean isPopupSupported() {
        // The permission exists from API 23 on; below that there is nothing to ask for.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isBackgroundPopupAllowed() {
        // canDrawOverlays exists only from API 23, so check isPopupSupported first.
        return Settings.canDrawOverlays(App.getAppContext());
    }

    /**
     * The permission dialog has been shown once.
     */
    public static boolean isPopupShown() {
        // Stored as 1 once shown; the default 0 means never shown.
        return SpUtil.getInstance().getInt(KEY_POPUP_SHOWN, 0) == 1;
    }

    public static void setPopupShown() {
        SpUtil.getInstance().put(KEY_POPUP_SHOWN, 1);
    }
}
