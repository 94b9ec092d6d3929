/*
 * Groups comment likes: NestedMessage calls parseItem for each info entry. parseItem builds a
 * non-topic FavoriteCommentMessage, so entries read docid and comment_id.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class NestedFavoriteCommentMessage extends NestedMessage<FavoriteCommentMessage> {

    public static final long serialVersionUID = -3022346055974986102L;

    @Override
    public FavoriteCommentMessage parseItem(JSONObject obj) {
        FavoriteCommentMessage message = new FavoriteCommentMessage();
        message.parseFromJson(obj);
        return message;
    }

    @Override
    public int getMessageType() {
        return NESTED_FAVORITE;
    }
}
