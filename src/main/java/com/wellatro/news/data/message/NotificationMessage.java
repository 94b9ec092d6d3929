/*
 * Notification that carries an action. parseAction maps the action string to a numeric code, and a
 * url action whose parameter ends in .apk is promoted to the download code. It keeps the first
 * non-empty image URL. The reported type is messageType, which is 0 until setMessageType changes
 * it.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationMessage extends BaseMessage {

    public static final long serialVersionUID = -3459517774649790686L;
    public String content;
    public int action = 0;
    public String actionName;
    public String actionParam;
    public String imageUrl;
    public int messageType = 0;

    public static final String KEY_OPENWEBVIEW_ACTION = "url";
    public static final String KEY_OPENDOC_ACTION = "article";
    public static final String KEY_OPENCHANNEL_ACTION = "channel";
    public static final String KEY_DOWNLOADAPK_ACTION = "nodefinenow";
    public static final String KEY_OPEN_PROFILE_ACTION = "profile";
    public static final String KEY_OPEN_FANS_ACTION = "fans";
    public static final String KEY_OPEN_COMMENT_ACTION = "article_comment";

    /**
     * Equality uses content and id only. Both must be non-null on this object, which holds after
     * parseFromJson because optString gives empty strings, not null.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof NotificationMessage) &&
                content.equals(((NotificationMessage) obj).content) &&
                id.equals(((NotificationMessage) obj).id);
    }

    @Override
    public int getMessageType() {
        return messageType;
    }

    /**
     * Case-insensitive match in declaration order: url 1, article 2, channel 3, nodefinenow 4,
     * profile 5, fans 6, article_comment 7. Anything else, including null or empty, gives 0.
     */
    public static int parseAction(String actionString) {
        if (KEY_OPENWEBVIEW_ACTION.equalsIgnoreCase(actionString)) {
            return 1;
        } else if (KEY_OPENDOC_ACTION.equalsIgnoreCase(actionString)) {
            return 2;
        } else if (KEY_OPENCHANNEL_ACTION.equalsIgnoreCase(actionString)) {
            return 3;
        } else if (KEY_DOWNLOADAPK_ACTION.equalsIgnoreCase(actionString)) {
            return 4;
        } else if (KEY_OPEN_PROFILE_ACTION.equalsIgnoreCase(actionString)) {
            return 5;
        } else if (KEY_OPEN_FANS_ACTION.equalsIgnoreCase(actionString)) {
            return 6;
        } else if (KEY_OPEN_COMMENT_ACTION.equalsIgnoreCase(actionString)) {
            return 7;
        } else {
            return 0;
        }
    }

    @Override
    public void parseFromJson(JSONObject object) {
        if (object == null) {
            return;
        }
        super.parseFromJson(object);
        action = parseAction(object.optString("action"));
        actionName = object.optString("actionName");
        content = object.optString("content");
        actionParam = object.optString("actionParam");
        // Example: action "URL" with actionParam "app.apk" gets 1 from parseAction and then 4
        // here. The suffix test is case-sensitive, so "app.APK" keeps 1.
        if (action == 1) {
            if (!TextUtils.isEmpty(actionParam) && actionParam.endsWith(".apk")) {
                action = 4;
            }
        }

        JSONArray imageUrls = object.optJSONArray("image_urls");
        if (imageUrls != null) {
            final int size = imageUrls.length();
            for (int i = 0; i < size; i++) {
                String imageUrl = imageUrls.optString(i);
                if (!TextUtils.isEmpty(imageUrl)) {
                    this.imageUrl = imageUrl;
                    break;
                }
            }
        }
    }

    /**
     * This setter is the only way the value returned by getMessageType changes; parsing never
     * touches it.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
