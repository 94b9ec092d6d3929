package com.wellatro.news.data;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel group shown as one tab inside another group (a "group" entry of the user's groups
 * placed in the home group g181): it is a channel of that group and holds channels itself.
 */
public class ChannelGroup extends Channel {
    public static final long serialVersionUID = 1L;

    public List<Channel> channels = new ArrayList<>();

    /** Reads the group entry as a channel (id, fromId, name ...); null for null input. */
    public static ChannelGroup fromJSON(JSONObject jo) {
        Channel c = Channel.fromJSON(jo);
        if (c == null) {
            return null;
        }
        ChannelGroup g = new ChannelGroup();
        g.id = c.id;
        g.fromId = c.fromId;
        g.name = c.name;
        g.type = c.type;
        g.image = c.image;
        g.url = c.url;
        g.summary = c.summary;
        g.shareId = c.shareId;
        return g;
    }
}
