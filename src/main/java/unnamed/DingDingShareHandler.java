/*
 * Shares content to DingTalk when the share data is a DingDingShareData. share turns the data into
 * a media message, wraps it in a send request and creates the share API with the app id from
 * ShareInfo2. It then reports failure code 3 if the app is not installed, 4 if the installed app
 * lacks API support, 2 if sending fails, and success otherwise.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.wellatro.share2.sharedata.DingDingShareData;
import com.wellatro.share2.sharedata.IShareData;

public class DingDingShareHandler extends ShareHandler {

    @Override
    public boolean canHandle(IShareData iShareData) {
        return iShareData instanceof DingDingShareData;
    }

    @Override
    public void share(@NonNull Activity activity, @NonNull ShareInfo2 shareInfo, @NonNull IShareData iShareData) {
        DDMediaMessage msg = buildMediaMessage(iShareData);
        // 构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = msg;
        IDDShareApi ddShareApi = DDShareApiFactory.createDDShareApi(activity, shareInfo.getDingDingAppId(), true);
        // Each check returns on failure before the next one runs, so exactly one result callback
        // fires per share call.
        if (!ddShareApi.isDDAppInstalled()) {
            onShareFailed(3, null);
            return;
        }

        // 判断当前的钉钉版本是否支持OpenApi
        if (!ddShareApi.isDDSupportAPI()) {
            onShareFailed(4, null);
            return;
        }
        if (!ddShareApi.sendReq(req)) {
            onShareFailed(2, null);
        } else {
            // Success is reported as soon as sendReq accepts the request; nothing here waits for
            // an answer from DingTalk.
            onShareSuccess((String) null);
        }
    }

    /**
     * Callers must pass a DingDingShareData, as canHandle checks; any other type fails at the
     * cast. The stored media object is also cast to the SDK's media object interface.
     */
    public static DDMediaMessage buildMediaMessage(IShareData iShareData) {
        DingDingShareData dingDingShareData = (DingDingShareData) iShareData;
        DDMediaMessage msg = new DDMediaMessage();
        msg.mMediaObject = (DDMediaMessage.IMediaObject) dingDingShareData.getMediaObject();
        msg.mTitle = dingDingShareData.getTitle();
        msg.mContent = dingDingShareData.getContent();
        msg.mThumbUrl = dingDingShareData.getThumbUrl();
        return msg;
    }
}
