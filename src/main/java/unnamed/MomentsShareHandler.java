package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shares WeiXinShareData to the WeChat moments (timeline).
 */
public class MomentsShareHandler extends WeChatShareHandler {
    @Override
    public int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
