package com.wellatro.news.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel group: a tab of the home screen (home "g181", video, hot, novel, mine ...) or a
 * user-made group, with the channels it holds. Groups come in the account's "user_channels"
 * array ({@link #fromJSON}) and go back to the web pages the same way ({@link #toJSON}).
 */
public class Group implements Serializable {
    public static final long serialVersionUID = 1L;

    /** fromIds of the groups that the app treats specially (see the bottom tabs). */
    public static final String FROMID_VIDEO = "g184";
    public static final String FROMID_SHORTVIDEO = "g245";
    public static final String FROMID_BOIL = "g246";
    public static final String FROMID_NEWHEAT = "g247";
    public static final String FROMID_MOVIE = "g231";
    public static final String FROMID_MY = "g401";
    public static final String FROMID_OLYMPIC = "g_olympic";
    /** A group the client makes up to show a list of channels outside the user's groups. */
    public static final String FROMID_FAKE = "group_fake";

    public String id;
    public String fromId;
    public String name;
    /** "group" for a normal group. */
    public String type;
    /** group, group_fake, groupurl, groupext ... */
    public String grouptype;
    public String fakeChannelType;
    public String image;
    public String titleIcon;
    public String bgColor;
    public String summary;
    public String shareId;
    public String impid;
    public String log_meta;
    public boolean docBookable;
    public boolean mIsGroupSubscribed;
    public List<Channel> channels = new ArrayList<>();

    /**
     * Reads one group object: its fields and its "channels" array. Null for null input.
     */
    public static Group fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Group g = new Group();
        g.id = jo.optString("id");
        g.fromId = jo.optString("fromId", jo.optString("from_id", g.id));
        g.name = jo.optString("name");
        g.type = jo.optString("type", "group");
        g.grouptype = jo.optString("grouptype", g.type);
        g.fakeChannelType = jo.optString("fakechannel_type");
        g.image = jo.optString("image");
        g.titleIcon = jo.optString("title_icon");
        String bgcolor = jo.optString("bgcolor");
        g.bgColor = TextUtils.isEmpty(bgcolor) || bgcolor.startsWith("#") ? bgcolor : "#" + bgcolor;
        g.summary = jo.optString("summary");
        g.shareId = jo.optString("share_id");
        g.impid = jo.optString("impid");
        g.log_meta = jo.optString("meta");
        g.docBookable = jo.optBoolean("doc_bookable");
        g.mIsGroupSubscribed = jo.optBoolean("subscribed", true);
        JSONArray cs = jo.optJSONArray("channels");
        if (cs != null) {
            for (int i = 0; i < cs.length(); i++) {
                Channel c = Channel.fromJSON(cs.optJSONObject(i));
                if (c != null) {
                    c.groupId = g.id;
                    g.channels.add(c);
                }
            }
        }
        return g;
    }

    /**
     * Writes the group as {@link #fromJSON} reads it. With {@code hideDeleted} the channels the
     * user blocked are left out.
     */
    public JSONObject toJSON(boolean hideDeleted) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("id", id);
        jo.put("fromId", fromId);
        jo.put("name", name);
        jo.put("type", type);
        jo.put("grouptype", grouptype);
        jo.put("image", image);
        jo.put("title_icon", titleIcon);
        jo.put("bgcolor", bgColor);
        jo.put("summary", summary);
        jo.put("share_id", shareId);
        jo.put("doc_bookable", docBookable);
        JSONArray cs = new JSONArray();
        for (Channel c : channels) {
            if (c == null || (hideDeleted && c.isBlocked)) {
                continue;
            }
            JSONObject co = new JSONObject();
            co.put("channel_id", c.id);
            co.put("fromId", c.fromId);
            co.put("name", c.name);
            co.put("type", c.type);
            co.put("image", c.image);
            cs.put(co);
        }
        jo.put("channels", cs);
        return jo;
    }

    public void addChannel(Channel channel) {
        if (channel != null) {
            channels.add(channel);
        }
    }

    /**
     * The channels of this group that {@code other} does not hold (matched by fromId, else id).
     */
    public List<Channel> getDifferentChannels(Group other) {
        List<Channel> result = new ArrayList<>();
        for (Channel c : channels) {
            if (c == null) {
                continue;
            }
            boolean found = false;
            if (other != null) {
                for (Channel o : other.channels) {
                    if (o != null && sameChannel(c, o)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                result.add(c);
            }
        }
        return result;
    }

    private static boolean sameChannel(Channel a, Channel b) {
        if (!TextUtils.isEmpty(a.fromId) || !TextUtils.isEmpty(b.fromId)) {
            return TextUtils.equals(a.fromId, b.fromId);
        }
        return TextUtils.equals(a.id, b.id);
    }

    /** A copy whose channels carry no loaded cards. */
    public Group cloneWithoutNewsList() {
        Group g = new Group();
        g.id = id;
        g.fromId = fromId;
        g.name = name;
        g.type = type;
        g.grouptype = grouptype;
        g.fakeChannelType = fakeChannelType;
        g.image = image;
        g.titleIcon = titleIcon;
        g.bgColor = bgColor;
        g.summary = summary;
        g.shareId = shareId;
        g.impid = impid;
        g.log_meta = log_meta;
        g.docBookable = docBookable;
        g.mIsGroupSubscribed = mIsGroupSubscribed;
        for (Channel c : channels) {
            g.channels.add(c == null ? null : c.cloneWithoutNewsList());
        }
        return g;
    }
}
