package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shares WeiXinShareData to a WeChat chat (the friend the user picks in WeChat).
 */
public class WeixinShareHandler extends WeChatShareHandler {
    @Override
    public int getScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }
}
