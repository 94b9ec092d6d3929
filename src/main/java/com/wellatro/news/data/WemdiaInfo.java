package com.wellatro.news.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The we-media author of a document ("wemedia_info") as a channel the user can follow.
 */
public class WemdiaInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public Channel weMediaChannel;

    /** Null for null input. */
    public static WemdiaInfo fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        WemdiaInfo info = new WemdiaInfo();
        info.weMediaChannel = Channel.fromJSON(jo);
        info.weMediaChannel.category = jo.optString("media_domain");
        return info;
    }
}
