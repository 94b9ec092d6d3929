/*
 * Groups follower notices: parseItem turns each info entry into a FansMessage, and the group
 * reports NESTED_FANS.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class NestedNotificationMessage extends NestedMessage<FansMessage> {

    public static final long serialVersionUID = -8692337378589867911L;

    @Override
    public FansMessage parseItem(JSONObject obj) {
        FansMessage message = new FansMessage();
        message.parseFromJson(obj);
        return message;
    }

    @Override
    public int getMessageType() {
        return NESTED_FANS;
    }
}
