/*
 * Shares one WeChat api object across the app.
 */
package app.accessibility.helper;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat api the app talks through; App sets it.
 */
public final class WxApiHolder {
    /**
     * Null before App.onCreate runs.
     */
    public static IWXAPI api;
}
