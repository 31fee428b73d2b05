/*
 * Saves a city code received by callback into shared preferences, and logs instead when the code
 * is missing or too small.
 */
package app.progress;

import app.callback.ResultCallback;
import app.common.android.util.Logger;
import app.common.util.core.SpUtil;

import com.zalvorix.robot.App;

public class CityCodeListener implements ResultCallback {
    @Override
    public void onResult(Object data) {
        Integer cid = (Integer) data;
        // Only values above 10000 are saved, so 10000 itself and null are logged rather than
        // stored.
        if (cid != null && cid > 10000) {
            SpUtil.getInstance().put("cid_code_2", cid.intValue());
        } else {
            Logger.log("getCityCode cid is null");
        }
    }

    public CityCodeListener(App app) {
    }
}
