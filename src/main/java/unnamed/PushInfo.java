/*
 * API task for "push/info" that sends a push_id parameter and copies the back-button bubble fields
 * from the JSON response into a PushBubbleConfig, which the getters then read back. Until a
 * response is parsed, the bubble type is "numbers".
 */
package unnamed;

import org.json.JSONObject;

public class PushInfo extends BaseApiTask {
    public final PushBubbleConfig config;

    public PushInfo(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("push/info");
        taskName = "push/info";
        config = new PushBubbleConfig();
        config.setBubbleExtra("numbers");
    }

    public void setPushId(String pushId) {
        apiUrlBuilder.putParam("push_id", pushId);
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        // A null response leaves the config as it was, including the default bubble type.
        if (jsonObject == null) return;
        config.setHasGetPushMoreInfo(true);
        // Flags are true only when the value is exactly 1; optInt yields 0 and optString yields ""
        // for missing keys.
        config.setShowBubble(jsonObject.optInt("back_btn_show_bubble") == 1);
        config.setBubbleContent(jsonObject.optString("back_btn_bubble_num"));
        config.setBubbleBucket(jsonObject.optInt("back_btn_bucket") == 1);
        config.setBubbleExtra(jsonObject.optString("back_btn_bubble_type"));
        config.setShowTips(jsonObject.optInt("show_tips"));
    }

    public String getBubbleNum() {
        return config.getBubbleContent();
    }

    public String getBubbleType() {
        return config.getBubbleExtra();
    }

    /**
     * Reports the back_btn_bucket flag, while isBucketed reports back_btn_show_bubble.
     */
    public boolean isBackBtnShown() {
        return config.isBubbleBucket();
    }

    public int getShowTips() {
        return config.getShowTips();
    }

    public boolean isBucketed() {
        return config.isShowBubble();
    }
}
