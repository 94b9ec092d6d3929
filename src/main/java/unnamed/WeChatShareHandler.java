/*
 * Shares WeiXinShareData to WeChat through the WeChat Open SDK. share creates an API, registers it
 * with the configured app id and checks that the WeChat app is installed. It then sends a request
 * built from a unique transaction id, the message and the scene. Failures reach onShareFailed with
 * a code and a localized text, and subclasses only choose the scene.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wellatro.news.share.R;
import com.wellatro.share2.sharedata.IShareData;
import com.wellatro.share2.sharedata.WeiXinShareData;

public abstract class WeChatShareHandler extends ShareHandler {

    @Override
    public boolean canHandle(IShareData shareData) {
        // Only WeiXinShareData is accepted, which the cast in share relies on.
        if (shareData instanceof WeiXinShareData) {
            return true;
        }
        return false;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 shareInfo, @NonNull IShareData shareData) {
        // The config's WeChat app id serves both when the API is created and when it is registered.
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), shareInfo.getWeChatAppId(), true);
        // 将appid注册到wx
        try {
            // A registration error ends the share with code 2 before the install check.
            api.registerApp(shareInfo.getWeChatAppId());
        } catch (Exception e) {
            e.printStackTrace();
            onShareFailed(2, ShareAppHelper.getStringById(R.string.share_operation_failed));
            return;
        }
        if (!api.isWXAppInstalled()) {
            // Code 3 reports that WeChat is not installed, and nothing is sent.
            onShareFailed(3, ShareAppHelper.getStringById(R.string.hint_download_weichat_at_login));
        } else {
            final WeiXinShareData weiXinData = (WeiXinShareData) shareData;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction(weiXinData);
            req.message = buildMessage(weiXinData, shareInfo);
            req.scene = getScene();
            try {
                // A false return is reported with code 2; a thrown error is only printed and no
                // failure callback follows.
                if (!api.sendReq(req)) {
                    onShareFailed(2, ShareAppHelper.getStringById(R.string.share_fail));
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    private static String buildTransaction(WeiXinShareData shareData) {
        String type = null;
        // Types 0, 1 and 2 set a prefix before the current time in milliseconds; any other type
        // gives the bare time. For example, type 1 at 1000 ms gives img1000.
        switch (shareData.getMediaObjType()) {
            case 0:
                type = "webpage";
                break;
            case 1:
                type = "img";
                break;
            case 2:
                type = "miniProgram";
                break;
            default:
                break;
        }

        // 重点：每次请求都不同的 transaction（分享唯一标识，String类型）
        return type == null ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    private static WXMediaMessage buildMessage(WeiXinShareData shareData, ShareInfo2 shareInfo) {
        WXMediaMessage message = new WXMediaMessage();
        message.title = shareData.getTitle();
        message.description = shareData.getDescription();
        message.mediaObject = (WXMediaMessage.IMediaObject) shareData.getMediaObject();
        Bitmap bmp = shareData.getThumb();
        // Without a thumb, the config's default share image is used.
        if (bmp == null) {
            // The default image comes from the app context's resources, not from the sharing
            // activity.
            bmp = BitmapFactory.decodeResource(ShareAppHelper.getAppContext().getResources(), shareInfo.getDefaultImageRes());
        }
        message.setThumbImage(bmp);
        return message;
    }

    /**
     * The SendMessageToWX scene value each subclass targets.
     */
    public abstract int getScene();
}
