package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The parsed "deep_message" object of a deep link (from the APK's meta info, a deep-share match
 * or a ydlocal:// scheme): its action ("action_method": CLICK_DOC, CLICK_CHANNEL, OPEN_URL,
 * OPEN_PRESET, TEMPLATE, CLICK_TALK, CREATE_KEYWORD_CHANNEL, OPEN_HOMEPAGE, ...), the preset it came
 * from ("preset_id"), the URL kind of an OPEN_URL ("url_type"), the action's value (the keyword of
 * a keyword channel, else the channel id) and the message text itself, which DeepLinkRouter
 * dispatches.
 */
public class DeepLinkParams {

    public String deepMessage;
    public String actionType;
    /** The same as actionType. */
    public String action;
    public String value;
    public String fromSource;
    public String urlType;

    /**
     * Reads the message; false when it names no action, and the link is then not followed.
     */
    public boolean parse(JSONObject message) {
        if (message == null) {
            return false;
        }
        actionType = message.optString("action_method");
        action = actionType;
        value = message.optString("keyword", message.optString("channel_id"));
        fromSource = message.optString("preset_id");
        urlType = message.optString("url_type");
        deepMessage = message.toString();
        return !TextUtils.isEmpty(actionType);
    }
}
