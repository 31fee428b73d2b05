/*
 * Delivers intents to WXEntryActivity shaped like the ones WeChat sends. A send-message response
 * must toast the message for its error code and close the activity. A request from WeChat must
 * close it too, and the activity creates the WeChat API when none is held.
 */
package com.zalvorix.robot.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import app.accessibility.helper.WxApiHolder;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zd.task.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * The intent WeChat sends back: the extras and checksum the SDK checks, then the message.
     */
    private static WXEntryActivity deliver(int commandType, Bundle message) {
        // Content, SDK version and package each go into their own extra and also into the
        // checksum, so they must stay in step whenever one of them changes.
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(message)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", commandType);
        // create alone is enough, since the toast and the finishing are checked right after it.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    private static WXEntryActivity respond(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, errCode among them, into the bundle that becomes
        // the intent's extras.
        resp.toBundle(bundle);
        return deliver(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, bundle);
    }

    @Test
    public void responseIsToastedAndClosed() {
        WXEntryActivity activity = respond(BaseResp.ErrCode.ERR_OK);
        // Success uses errcode_success, followed by the same type=2 suffix as every code below.
        assertEquals(activity.getString(R.string.errcode_success) + ", type=2", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachErrorCodeHasItsMessage() {
        int[][] codes = {
                {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.errcode_cancel},
                {BaseResp.ErrCode.ERR_AUTH_DENIED, R.string.errcode_deny},
                {BaseResp.ErrCode.ERR_UNSUPPORT, R.string.errcode_unsupported},
                {BaseResp.ErrCode.ERR_SENT_FAILED, R.string.errcode_unknown},
        };
        for (int[] code : codes) {
            WXEntryActivity activity = respond(code[0]);
            assertEquals(activity.getString(code[1]) + ", type=2", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void requestClosesAndMissingApiIsCreated() {
        // Clearing the shared API forces the activity to create its own, which the check on
        // activity.api confirms.
        WxApiHolder.api = null;
        // COMMAND_SHOWMESSAGE_FROM_WX with an empty bundle is a request rather than a response,
        // and the activity still finishes.
        WXEntryActivity activity = deliver(ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX, new Bundle());
        assertNotNull(activity.api);
        assertTrue(activity.isFinishing());
    }
}
