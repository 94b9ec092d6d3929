package com.wellatro.news.data;

import android.text.TextUtils;

import com.wellatro.news.data.blacklist.Blacklist;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The per-user data the user data store keeps on disk: the user's channel groups (stored as the
 * "user_channels" JSON in {@link #groupJson} and parsed into {@link #getUserGroups()}), groups
 * previewed but not added, the blacklist and the favourite world-cup team.
 */
public class UserDataCache implements Serializable {
    public static final long serialVersionUID = 1L;

    /** Turns the "user_channels" JSON into groups. */
    public interface GroupParser {
        LinkedList<Group> parseGroups(String data);
    }

    public long userid = -1;
    /** The user's groups as JSON; null once written to disk. */
    public String groupJson;
    public String worldCupFavoriteTeamFromId;

    private transient List<Group> userGroups;
    private transient List<Group> previewGroups;
    private transient Blacklist blacklist;

    /**
     * Parses {@link #groupJson} into the user's groups with {@code parser} (with Group.fromJSON
     * when there is none); the groups already parsed stay when there is no JSON.
     */
    public void restoreUserGroups(GroupParser parser) {
        if (TextUtils.isEmpty(groupJson)) {
            return;
        }
        List<Group> groups = null;
        if (parser != null) {
            groups = parser.parseGroups(groupJson);
        } else {
            try {
                JSONArray array = new JSONArray(groupJson);
                groups = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    Group g = Group.fromJSON(array.optJSONObject(i));
                    if (g != null) {
                        groups.add(g);
                    }
                }
            } catch (JSONException ignored) {
                // broken JSON keeps the groups there are
            }
        }
        if (groups != null) {
            userGroups = new ArrayList<>(groups);
        }
    }

    public void clearGroupJson() {
        groupJson = null;
    }

    public List<Group> getUserGroups() {
        if (userGroups == null) {
            userGroups = new ArrayList<>();
        }
        return userGroups;
    }

    public int getUserGroupsCount() {
        return getUserGroups().size();
    }

    private static boolean matches(Group g, String id) {
        return g != null && id != null && (id.equals(g.id) || id.equals(g.fromId));
    }

    /** The user's group whose id or fromId is {@code id}, or null. */
    public Group getGroupById(String id) {
        for (Group g : getUserGroups()) {
            if (matches(g, id)) {
                return g;
            }
        }
        return null;
    }

    public Group getPreviewGroupById(String id) {
        if (previewGroups != null) {
            for (Group g : previewGroups) {
                if (matches(g, id)) {
                    return g;
                }
            }
        }
        return null;
    }

    /** A user group, else a previewed group, with this id. */
    public Group getAllGroupById(String id) {
        Group g = getGroupById(id);
        return g != null ? g : getPreviewGroupById(id);
    }

    public Group getGroupByName(String name) {
        for (Group g : getUserGroups()) {
            if (g != null && TextUtils.equals(name, g.name)) {
                return g;
            }
        }
        return null;
    }

    /** The position of the group with this id or fromId among the user's groups, or -1. */
    public int getGroupPositionById(String id) {
        List<Group> groups = getUserGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (matches(groups.get(i), id)) {
                return i;
            }
        }
        return -1;
    }

    /** The group at {@code position}, or the group {@code fallbackId} when there is none there. */
    public Group getGroupAtPosition(int position, String fallbackId) {
        List<Group> groups = getUserGroups();
        if (position >= 0 && position < groups.size()) {
            return groups.get(position);
        }
        return getGroupById(fallbackId);
    }

    /** A group of the user's own list (not only previewed). */
    public boolean isPresetGroup(String groupId, String groupFromId) {
        return getGroupById(groupId) != null || getGroupById(groupFromId) != null;
    }

    /** The local id of the user's group with this from-id (or else this name); null when none. */
    public String getUserGroupId(String name, String fromId) {
        Group group = getGroupById(fromId);
        if (group == null) {
            group = getGroupByName(name);
        }
        return group == null ? null : group.id;
    }

    public boolean isGroupExist(String name, String fromId) {
        return getGroupByName(name) != null || getGroupById(fromId) != null;
    }

    /** Whether a user-made group (interest folder) has this name. */
    public boolean isInterestFolderExist(String name) {
        return !TextUtils.isEmpty(name) && getGroupByName(name) != null;
    }

    public void addPreviewGroup(Group group) {
        if (group == null) {
            return;
        }
        if (previewGroups == null) {
            previewGroups = new ArrayList<>();
        }
        for (int i = previewGroups.size() - 1; i >= 0; i--) {
            if (matches(previewGroups.get(i), group.fromId)) {
                previewGroups.remove(i);
            }
        }
        previewGroups.add(group);
    }

    public void removeGroup(String groupId, String groupFromId) {
        List<Group> groups = getUserGroups();
        for (int i = groups.size() - 1; i >= 0; i--) {
            Group g = groups.get(i);
            if (matches(g, groupId) || matches(g, groupFromId)) {
                groups.remove(i);
            }
        }
    }

    /** The channel with this id or fromId in the group {@code groupId}, or null. */
    public Channel getUserChannel(String channelId, String groupId) {
        Group g = getGroupById(groupId);
        if (g == null || channelId == null) {
            return null;
        }
        for (Channel c : g.channels) {
            if (c != null && (channelId.equals(c.id) || channelId.equals(c.fromId))) {
                return c;
            }
        }
        return null;
    }

    /** Whether the group {@code groupFromId} holds the channel (matched by fromId, else id). */
    public boolean isChannelBooked(Channel channel, String groupFromId) {
        Group g = getGroupById(groupFromId);
        if (g == null || channel == null) {
            return false;
        }
        for (Channel c : g.channels) {
            if (c == null) {
                continue;
            }
            if (!TextUtils.isEmpty(channel.fromId) ? channel.fromId.equals(c.fromId)
                    : TextUtils.equals(channel.id, c.id)) {
                return true;
            }
        }
        return false;
    }

    /** The we-media feed channel in the group {@code groupFromId}, or null. */
    public Channel getYidianhaoChannel(String groupFromId) {
        Group g = getGroupById(groupFromId);
        if (g != null) {
            for (Channel c : g.channels) {
                if (Channel.isYidianhaoChannel(c)) {
                    return c;
                }
            }
        }
        return null;
    }

    public Blacklist getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(Blacklist blacklist) {
        this.blacklist = blacklist;
    }

    public void setWorldCupFavoriteTeamFromId(String fromId) {
        this.worldCupFavoriteTeamFromId = fromId;
    }
}
