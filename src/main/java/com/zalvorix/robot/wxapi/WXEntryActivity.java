/*
 * Receives callbacks from the WeChat OpenSDK. onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq for requests coming from WeChat or onResp for
 * answers to earlier calls. onResp shows a toast for the error code and, for subscribe-message,
 * mini-program, business-view and business-webview responses, a second toast listing that
 * response's fields. Both callbacks finish the activity once they return. The IWXAPI instance is
 * shared through WxApiHolder when one has been set there, and otherwise created here.
 */
package com.zalvorix.robot.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.accessibility.helper.WxApiHolder;
import app.common.android.util.Logger;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zd.task.R;
import com.zalvorix.robot.App;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Assigned in onCreate and reused by onNewIntent, which therefore depends on onCreate having
     * run first.
     */
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 微信接收回调处理
        api = WxApiHolder.api;
        // Fallback when no shared instance is available; the false argument turns off the SDK's
        // signature check.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(App.getAppContext(), "YOUR_WX_APP_ID", false);
        }
        // A failing handleIntent is printed and logged instead of crashing the activity.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logError(e);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Every request type is ignored; the only effect is that the activity closes.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;

            default:
                break;
        }
        this.finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Holds a string resource id; the default branch gives it a message for any errCode not
        // listed, so getString never receives 0.
        int result = 0;

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;

                break;
            default:
                result = R.string.errcode_unknown;

                break;
        }

        // The numeric response type is appended to the message.
        Toast.makeText(this, getString(result) + ", type=" + baseResp.getType(), Toast.LENGTH_SHORT).show();

        if (baseResp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {  //一次性订阅消息的response
            // The downcast depends on a response of this type being the matching Resp subclass.
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) baseResp;
            String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s", subscribeMsgResp.openId, subscribeMsgResp.templateID, subscribeMsgResp.scene, subscribeMsgResp.action, subscribeMsgResp.reserved);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { // 小程序消息
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW) { // 打开微信原生界面发送的消息
            WXOpenBusinessView.Resp businessViewResp = (WXOpenBusinessView.Resp) baseResp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s", businessViewResp.openId, businessViewResp.extMsg, businessViewResp.errStr, businessViewResp.businessType);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }

        if (baseResp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW) { // 打开微信WEBVIEW的消息应答
            WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) baseResp;
            // Unlike the other blocks this one formats businessType and errCode as integers with
            // %d.
            String text = String.format("businessType=%d\nresultInfo=%s\nret=%d", response.businessType, response.resultInfo, response.errCode);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }


        // Both listed types and the default break without any action.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:// 发送消息


                break;
            default:
                break;
        }
        // Ends the activity after every response, whether or not a type-specific toast was shown.
        this.finish();
    }


    public static class WeakActivityHandler extends Handler {

        public WeakActivityHandler(WXEntryActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
