/*
 * Groups content likes: NestedMessage calls parseItem once per info entry, and each entry becomes
 * a fresh FavoriteContentMessage. The group reports NESTED_FAVORITE_UGC.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class NestedFavoriteUgcMessage extends NestedMessage<FavoriteContentMessage> {

    public static final long serialVersionUID = 1L;

    @Override
    public FavoriteContentMessage parseItem(JSONObject obj) {
        FavoriteContentMessage message = new FavoriteContentMessage();
        message.parseFromJson(obj);
        return message;
    }

    @Override
    public int getMessageType() {
        return NESTED_FAVORITE_UGC;
    }
}
