/*
 * Activity that receives WeChat SDK callbacks. onCreate builds the IWXAPI with the app id from
 * ShareManager's config and hands it the launch intent, with this activity as handler, so the SDK
 * calls onReq or onResp. onNewIntent does the same for later intents and then finishes. onResp
 * sorts results by command type and error code, calls the empty hook methods left for subclasses,
 * and reports to the static WXResultCallbacks.
 */
package com.wellatro.share2.auth.wechat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.share2.YdSocialMedia;

import unnamed.ShareManager;
import unnamed.WXResultCallbacks;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    /**
     * Stays WEIXIN unless onReq sees a timeline share request.
     */
    public YdSocialMedia socialMedia = YdSocialMedia.WEIXIN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // wxApi is created only here, and onNewIntent relies on it being set.
        wxApi = WXAPIFactory.createWXAPI(this, ShareManager.getInstance().getConfig().getWeixinAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof SendMessageToWX.Req) {
            // Only the timeline scene maps to PENGYOUQUAN; every other scene value maps to WEIXIN.
            if (((SendMessageToWX.Req) req).scene == SendMessageToWX.Req.WXSceneTimeline) {
                socialMedia = YdSocialMedia.PENGYOUQUAN;
            } else {
                socialMedia = YdSocialMedia.WEIXIN;
            }
        } else if (req instanceof ShowMessageFromWX.Req) {
            handleShowMessage((ShowMessageFromWX.Req) req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Response types other than auth, share and pay fall through with no effect.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // In each cancel case the hook runs before WXResultCallbacks.notifyCancel.
                        onAuthCancel();
                        WXResultCallbacks.notifyCancel();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        // The reason is the raw code appended to a prefix, e.g. errCode -5 gives
                        // errcode_-5; the default case builds it the same way.
                        WXResultCallbacks.setFailReason("errcode_" + resp.errCode);
                        WXResultCallbacks.notifyFailure(null);
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // The cast assumes an auth response; TextUtils.isEmpty treats both a null
                        // and an empty code as failure.
                        final String code = ((SendAuth.Resp) resp).code;
                        if (TextUtils.isEmpty(code)) {
                            WXResultCallbacks.setFailReason("onResp_code_isNull");
                            WXResultCallbacks.notifyFailure(null);
                        } else {
                            WXResultCallbacks.notifyAuthSuccess(code);
                        }
                        break;
                    default:
                        WXResultCallbacks.setFailReason("errcode_" + resp.errCode);
                        WXResultCallbacks.notifyFailure(null);
                        break;
                }

                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:

                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onShareCancel();
                        WXResultCallbacks.notifyCancel();
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // Share and pay success or failure reach only the hooks; for these
                        // commands WXResultCallbacks is told only about cancels.
                        onShareSuccess();
                        break;
                    default:
                        onShareFailed();
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        onPaySuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onPayCancel();
                        WXResultCallbacks.notifyCancel();
                        break;
                    default:
                        onPayFailed();
                        break;
                }
                break;
        }
    }

    /**
     * messageExt is parsed as a URI and opened with ACTION_VIEW, limited by setPackage to this
     * app, so only its own activities can resolve it. A null messageExt skips the launch. The
     * activity finishes in every case, including when no activity matches.
     */
    public final void handleShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMediaMessage = req.message;
        String controlData = wxMediaMessage.messageExt;
        if (controlData != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(controlData));
            intent.setPackage(getPackageName());
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No activity in this package handles the URI; just close.
            }
        }
        finish();
    }

    /**
     * Empty hooks called from onResp, for subclasses to override.
     */
    public void onPaySuccess() {
    }

    public void onPayFailed() {
    }

    public void onPayCancel() {
    }

    public void onShareSuccess() {
    }

    public void onShareFailed() {
    }

    public void onShareCancel() {
    }

    public void onAuthCancel() {
    }
}
