/*
 * Sets the application up at start: it exposes itself as the global context, starts activity
 * tracking, registers the WeChat api and asks the server for the city code.
 */
package com.zalvorix.robot;

import android.app.Application;
import android.content.Context;

import app.accessibility.helper.WxApiHolder;
import app.common.util.core.ActivityUtil;
import app.net.callback.DispatchClient;
import app.progress.CityCodeListener;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {
    private static App instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because every getAppContext caller, including the city-code request, needs
        // it; before onCreate it is null.
        instance = this;
        registerActivityLifecycleCallbacks(ActivityUtil.TRACKER);
        WxApiHolder.api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        WxApiHolder.api.registerApp("YOUR_WX_APP_ID");
        DispatchClient.getInstance().getCityCode(new CityCodeListener(this));
    }
}
