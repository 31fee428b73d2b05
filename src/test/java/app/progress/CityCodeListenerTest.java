/*
 * Checks how CityCodeListener stores the server's city code under cid_code_2, with ServerTest's
 * TaskServer running.
 */
package app.progress;

import static org.junit.Assert.assertEquals;

import app.common.util.core.SpUtil;

import com.zalvorix.robot.App;
import com.zalvorix.robot.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityCodeListenerTest extends ServerTest {

    @Test
    public void appStoresTheServersCityCode() throws Exception {
        // App.onCreate already asked the server, so the test only waits for the answer to be
        // stored.
        await(() -> SpUtil.getInstance().getInt("cid_code_2", 0) == 310100);
    }

    @Test
    public void smallOrMissingCodeIsNotStored() {
        CityCodeListener listener = new CityCodeListener((App) RuntimeEnvironment.getApplication());
        SpUtil.getInstance().put("cid_code_2", 0);
        listener.onResult(10000);
        listener.onResult(null);
        assertEquals(0, SpUtil.getInstance().getInt("cid_code_2", 0));
        // 10000 and null were dropped, so only codes above 10000 are kept.
        listener.onResult(10001);
        assertEquals(10001, SpUtil.getInstance().getInt("cid_code_2", 0));
    }
}
