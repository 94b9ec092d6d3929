package unnamed;

/**
 * Posted on the EventBus when a web page asked for the user's WeChat profile outside the web
 * screen (EnhancedJsInterface.getWeChatUserInfo): carries the profile as JSON text.
 */
public class WeChatUserInfoEvent {
    public final String json;

    public WeChatUserInfoEvent(String json) {
        this.json = json;
    }
}
