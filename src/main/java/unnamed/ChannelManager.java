package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.tasks.BaseTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's channel groups and the channels booked in them (the tabs of the home screen).
 * <p>
 * The groups live in {@link UserDataCache} (restored from disk or from the bundled
 * "presetGroups.json"); the server copy comes with "user/get-info" ("user_channels"). Booking
 * and unbooking go through "channel/batch-modify", groups through "group/group-create",
 * "group/group-delete" and "group/group-update". Listeners hear of every change.
 * <p>
 * Channels are looked up by a key that may be the channel's id or its fromId (the callers use
 * both), groups by their id or fromId. Many callers use other names for the same operation;
 * those names hand on to one implementation.
 */
public class ChannelManager {
    public static final String TAG = "ChannelManager";
    /** fromId of the user's main group (the home screen tabs). */
    public static final String MAIN_GROUP_FROM_ID = "g181";
    public static final String PRESET_GROUPS_ASSET = "presetGroups.json";
    /** Error code given to callbacks when a request fails without a server code. */
    public static final int ERROR_FAILED = -1;

    /** Result of a booking; code 0 is success and the channel is the one the server created. */
    public abstract static class ChannelCallback {
        public abstract void onResult(int code, Channel channel);

        /**
         * Raw answer of "channel/batch-modify"; by default hands the first created channel (or
         * null) to {@link #onResult(int, Channel)}.
         */
        public void onResult(JSONObject response, int code) {
            Channel created = null;
            JSONArray array = response == null ? null : response.optJSONArray("created_channels");
            if (array != null && array.length() > 0 && array.optJSONObject(0) != null) {
                created = Channel.fromJSON(array.optJSONObject(0));
            }
            onResult(code, created);
        }
    }

    /** Result of an unbooking or other channel operation; code 0 is success. */
    public abstract static class ChannelOperationListener {
        public abstract void onResult(int code);

        /** Raw answer of "channel/batch-modify"; by default hands on the code only. */
        public void onResponse(int code, JSONObject response) {
            onResult(code);
        }
    }

    /** Unbooking result as {@link #unbookChannel} reports it. */
    public abstract static class UnbookListener extends ChannelOperationListener {
    }

    /** Result of a channel lookup or creation. */
    public interface ChannelFetchCallback {
        void onResult(int code, Channel channel);
    }

    /** Hears of group changes (a group's channels changed, code 0) and of reloads. */
    public interface ChannelManagerListener {
        void onGroupChanged(int type, Group group);

        default void onChannelsRefreshed() {
        }
    }

    /** Hears that the group list changed, and the answer of a channel reorder. */
    public interface ChannelChangeListener {
        default void onGroupListChanged() {
        }

        default void onChannelsUpdated(int code, List<Channel> channels) {
        }
    }

    /** Result of a batch update: the channels created, the ids deleted, and the code. */
    public interface ChannelUpdateCallback {
        void onChannelsUpdated(List<Channel> created, List<String> deletedIds, int code);
    }

    /** Result of a group creation or change. */
    public interface GroupOperationListener {
        void onResult(int code, Group group);
    }

    public interface GroupListener extends GroupOperationListener {
    }

    public interface SubscribeCallback extends GroupOperationListener {
    }

    /** Result of saving groups: the code, then each saved group. */
    public interface GroupCallback {
        void onResult(int code);

        void onResult(Group group);
    }

    public interface DeleteCallback {
        void onDeleted(int code, String message);
    }

    public static volatile ChannelManager instance;

    /** Id of the channel shown last; set by the pager. */
    public String currentChannelId;
    public final List<ChannelManagerListener> managerListeners = new CopyOnWriteArrayList<>();
    public final List<ChannelChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    /** Ids of booked channels changed locally, outside the groups (edit screens). */
    public final Set<String> bookedIds = Collections.synchronizedSet(new HashSet<String>());
    /** Ids of channels whose red point the user has seen. */
    public final Set<String> clearedRedPoints = Collections.synchronizedSet(new HashSet<String>());
    public volatile boolean loaded;
    public volatile boolean loading;
    public volatile boolean needRefresh;
    public volatile boolean channelsChanged;
    public volatile boolean localChannelChanged;
    /** Group requests sent and not answered yet. */
    public volatile int pendingSyncs;
    public List<Group> presetGroups;

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    // ---- groups ----

    public UserDataCache cache() {
        return UserDataStore.getInstance().getUserDataCache();
    }

    public List<Group> getGroups() {
        UserDataCache cache = cache();
        return cache == null ? new ArrayList<Group>() : cache.getUserGroups();
    }

    public static boolean matchesGroup(Group group, String key) {
        return group != null && !TextUtils.isEmpty(key) && (key.equals(group.id) || key.equals(group.fromId));
    }

    /** The user's group whose id or fromId is the key, or null. */
    public Group getGroup(String key) {
        for (Group group : getGroups()) {
            if (matchesGroup(group, key)) {
                return group;
            }
        }
        return null;
    }

    public Group getGroupById(String id) {
        return getGroup(id);
    }

    public Group getGroupByFromId(String fromId) {
        return getGroup(fromId);
    }

    public Group findGroupByFromId(String fromId) {
        return getGroup(fromId);
    }

    public Group findGroup(String key) {
        return getGroup(key);
    }

    public Group getGroupByName(String name) {
        for (Group group : getGroups()) {
            if (group != null && !TextUtils.isEmpty(name) && name.equals(group.name)) {
                return group;
            }
        }
        return null;
    }

    /** The first group holding the channel (by id or fromId). */
    public Group getGroupByChannelId(String channelKey) {
        for (Group group : getGroups()) {
            if (group != null && findIn(group.channels, channelKey) != null) {
                return group;
            }
        }
        return null;
    }

    public Group getFirstGroup() {
        List<Group> groups = getGroups();
        return groups.isEmpty() ? null : groups.get(0);
    }

    public Group getSecondGroup() {
        List<Group> groups = getGroups();
        return groups.size() < 2 ? null : groups.get(1);
    }

    public List<String> getGroupNames() {
        List<String> names = new ArrayList<>();
        for (Group group : getGroups()) {
            if (group != null && !TextUtils.isEmpty(group.name)) {
                names.add(group.name);
            }
        }
        return names;
    }

    /** Position of the group in the user's list, -1 when unknown. */
    public int getGroupPosition(String key) {
        List<Group> groups = getGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (matchesGroup(groups.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public String getGroupName(String key) {
        Group group = getGroup(key);
        return group == null ? null : group.name;
    }

    /** fromId of the group with this id or fromId; the current group's when the key is unknown. */
    public String getGroupFromId(String key) {
        Group group = getGroup(key);
        if (group != null) {
            return group.fromId;
        }
        return TextUtils.isEmpty(key) ? getCurrentGroupFromId() : key;
    }

    public String getGroupIdByFromId(String fromId) {
        Group group = getGroup(fromId);
        return group == null ? null : group.id;
    }

    public String getFromId(String groupKey) {
        return getGroupFromId(groupKey);
    }

    public String resolveGroupFromId(String groupKey) {
        return getGroupFromId(groupKey);
    }

    public String resolveGroupFrom(String groupKey) {
        return getGroupFromId(groupKey);
    }

    public String getChannelGroup(String groupKey) {
        return getGroupFromId(groupKey);
    }

    public String getSourceId(String groupKey) {
        return getGroupFromId(groupKey);
    }

    public String getTabsKey(String groupKey) {
        return getGroupFromId(groupKey);
    }

    public String getCurrentGroupFromId() {
        String fromId = AppConfig.getInstance().groupFromId;
        return TextUtils.isEmpty(fromId) ? MAIN_GROUP_FROM_ID : fromId;
    }

    /** Position that a channel booked into this group takes: the end of its list. */
    public int getChannelType(String groupKey) {
        return getChannelCount(groupKey);
    }

    public int getChannelCount(String groupKey) {
        Group group = getGroup(groupKey);
        return group == null ? 0 : group.channels.size();
    }

    /** Position of the channel within the group, -1 when it is not there. */
    public int getChannelCount(String groupKey, String channelKey) {
        Group group = getGroup(groupKey);
        if (group == null) {
            return -1;
        }
        for (int i = 0; i < group.channels.size(); i++) {
            if (matches(group.channels.get(i), channelKey)) {
                return i;
            }
        }
        return -1;
    }

    // ---- channel lookups ----

    public static boolean matches(Channel channel, String key) {
        return channel != null && !TextUtils.isEmpty(key) && (key.equals(channel.id) || key.equals(channel.fromId));
    }

    public static Channel findIn(List<Channel> channels, String key) {
        if (channels == null || TextUtils.isEmpty(key)) {
            return null;
        }
        for (Channel channel : channels) {
            if (matches(channel, key)) {
                return channel;
            }
        }
        return null;
    }

    /** The booked channel whose id or fromId is the key, searched over all groups. */
    public Channel findChannel(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (Group group : getGroups()) {
            Channel channel = group == null ? null : findIn(group.channels, key);
            if (channel != null) {
                return channel;
            }
        }
        return null;
    }

    /** The channel of the given group (id or fromId) whose id or fromId is the key. */
    public Channel findChannel(String key, String groupKey) {
        Group group = getGroup(groupKey);
        return group == null ? null : findIn(group.channels, key);
    }

    public Channel getChannel(String key) {
        return findChannel(key);
    }

    public Channel getChannel(String key, String groupKey) {
        return findChannel(key, groupKey);
    }

    public Channel getChannel(Channel channel) {
        return findBooked(channel);
    }

    public Channel getChannelById(String id) {
        return findChannel(id);
    }

    public Channel getChannelByFromId(String fromId) {
        return findChannel(fromId);
    }

    public Channel getChannelByFromId(String fromId, String groupKey) {
        return findChannel(fromId, groupKey);
    }

    public Channel findChannelById(String id) {
        return findChannel(id);
    }

    public Channel findChannelByFromId(String fromId) {
        return findChannel(fromId);
    }

    public Channel findBookedChannel(String key) {
        return findChannel(key);
    }

    public Channel getChannelByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (Group group : getGroups()) {
            if (group == null) {
                continue;
            }
            for (Channel channel : group.channels) {
                if (channel != null && name.equals(channel.name)) {
                    return channel;
                }
            }
        }
        return null;
    }

    public Channel findChannelByName(String name) {
        return getChannelByName(name);
    }

    /** The booked local (city) channel with this id or fromId. */
    public Channel findLocalChannel(String key) {
        Channel channel = findChannel(key);
        return channel != null && "local".equalsIgnoreCase(channel.type) ? channel : null;
    }

    /** The channel shown last, or null before any was shown. */
    public Channel getCurrentChannel() {
        return findChannel(currentChannelId);
    }

    /** The booked copy of the channel: matched by id, then fromId, then name. */
    public Channel findBooked(Channel channel) {
        if (channel == null) {
            return null;
        }
        Channel booked = findChannel(channel.id);
        if (booked == null) {
            booked = findChannel(channel.fromId);
        }
        if (booked == null && TextUtils.isEmpty(channel.id) && TextUtils.isEmpty(channel.fromId)) {
            booked = getChannelByName(channel.name);
        }
        return booked;
    }

    // ---- booked state ----

    public boolean isSubscribed(Channel channel) {
        if (channel == null) {
            return false;
        }
        return findBooked(channel) != null
                || (!TextUtils.isEmpty(channel.id) && bookedIds.contains(channel.id));
    }

    public boolean isSubscribed(WebChannelData data) {
        return data != null && isSubscribed(data.toChannel());
    }

    public boolean isBooked(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isChannelBooked(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isChannelSubscribed(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isFollowed(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isSelected(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean isChannelSelected(Channel channel) {
        return isSubscribed(channel);
    }

    /** Whether the channel is booked in the group with this fromId (or id). */
    public boolean isChannelAvailable(Channel channel, String groupFromId) {
        return isSubscribedInGroup(channel, groupFromId);
    }

    public boolean hasChannel(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean containsChannel(Channel channel) {
        return isSubscribed(channel);
    }

    public boolean containsChannel(String key) {
        return findChannel(key) != null || (!TextUtils.isEmpty(key) && bookedIds.contains(key));
    }

    public boolean isSubscribedInGroup(Channel channel, String groupKey) {
        if (channel == null) {
            return false;
        }
        return findChannel(channel.id, groupKey) != null || findChannel(channel.fromId, groupKey) != null;
    }

    public boolean isChannelInGroup(Channel channel, String groupKey) {
        return isSubscribedInGroup(channel, groupKey);
    }

    /** Discover lists hide the channels that the user has booked already. */
    public boolean isHidden(Channel channel) {
        return isSubscribed(channel);
    }

    /** A channel can be unbooked when it is booked and may be moved and deleted. */
    public boolean checkDeletable(Channel channel) {
        Channel booked = findBooked(channel);
        return booked != null && booked.canBeMoved();
    }

    /** Whether the booked channel with this id is marked as the home channel. */
    public boolean isHomeChannel(String key) {
        Channel channel = findChannel(key);
        return channel != null && channel.homeFlag == 1;
    }

    /** The hot entrance is off while the main group holds no hot channel. */
    public boolean isHotEntranceDisabled() {
        return findChannel(Channel.HOT_CHANNEL_ID, MAIN_GROUP_FROM_ID) == null;
    }

    /** Whether the user follows any we-media account (the "focus" flag of channel events). */
    public boolean isFocus() {
        return !getSubscribedMediaChannels().isEmpty();
    }

    public boolean isFocused() {
        return isFocus();
    }

    public boolean isChannelsLoaded() {
        return loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A reload is due: asked for, or the channels changed since the last one. */
    public boolean isRefreshPending() {
        return needRefresh || channelsChanged || localChannelChanged;
    }

    public boolean hasPendingSync() {
        return pendingSyncs > 0;
    }

    /** The booked channel carries a red point that the user has not seen yet. */
    public boolean hasRedPoint(String key) {
        Channel channel = findChannel(key);
        return channel != null && !TextUtils.isEmpty(channel.redpoint) && !"0".equals(channel.redpoint)
                && !clearedRedPoints.contains(key);
    }

    public boolean hasRedDot(String key) {
        return hasRedPoint(key);
    }

    public void clearRedPoint(String key) {
        if (!TextUtils.isEmpty(key)) {
            clearedRedPoints.add(key);
        }
    }

    // ---- channel lists ----

    /** The group's own list of channels (id or fromId), or null when there is no such group. */
    public List<Channel> getGroupChannelList(String groupKey) {
        Group group = getGroup(groupKey);
        return group == null ? null : group.channels;
    }

    /** A copy of the group's channels, or null when there is no such group. */
    public ArrayList<Channel> getChannels(String groupKey) {
        List<Channel> channels = getGroupChannelList(groupKey);
        return channels == null ? null : new ArrayList<>(channels);
    }

    public List<Channel> getChannelsByGroup(String groupKey) {
        return getGroupChannelList(groupKey);
    }

    public List<Channel> getChannelsInGroup(String groupKey) {
        return getGroupChannelList(groupKey);
    }

    public List<Channel> getChannelsOfGroup(String groupKey) {
        return getGroupChannelList(groupKey);
    }

    public List<Channel> getChannelsOf(String groupKey) {
        return getGroupChannelList(groupKey);
    }

    public List<Channel> getChannelsByGroupId(String groupKey) {
        return getGroupChannelList(groupKey);
    }

    public List<Channel> getGroupChannels(String groupKey) {
        return getGroupChannelList(groupKey);
    }

    public List<Channel> getCachedChannels(String groupKey) {
        return getGroupChannelList(groupKey);
    }

    /** The preset channels of the group, from the bundled preset groups. */
    public List<Channel> getDefaultChannels(String groupKey) {
        for (Group group : getPresetGroups()) {
            if (matchesGroup(group, groupKey)) {
                return new ArrayList<>(group.channels);
            }
        }
        return null;
    }

    /** All booked channels, each once, in group order. */
    public List<Channel> getSubscribedChannels() {
        List<Channel> all = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Group group : getGroups()) {
            if (group == null) {
                continue;
            }
            for (Channel channel : group.channels) {
                String key = channel == null ? null : (TextUtils.isEmpty(channel.fromId) ? channel.id : channel.fromId);
                if (channel != null && (key == null || seen.add(key))) {
                    all.add(channel);
                }
            }
        }
        return all;
    }

    public List<Channel> getSubscribedMediaChannels() {
        List<Channel> media = new ArrayList<>();
        for (Channel channel : getSubscribedChannels()) {
            if (Channel.isWeMediaChannel(channel)) {
                media.add(channel);
            }
        }
        return media;
    }

    public List<Channel> getSubscribedChannelsOfGroup(String groupKey) {
        List<Channel> channels = getChannels(groupKey);
        return channels == null ? new ArrayList<Channel>() : channels;
    }

    /** The channels of the group named by the key, else all booked channels of the account. */
    public List<Channel> getChannelList(String key) {
        List<Channel> channels = getGroupChannelList(key);
        return channels != null ? channels : getSubscribedChannels();
    }

    public List<Channel> getChannelsByUser(String key) {
        return getChannelList(key);
    }

    public List<Channel> getUserChannels(String key) {
        return getChannelList(key);
    }

    public synchronized List<Group> getPresetGroups() {
        if (presetGroups == null) {
            presetGroups = parseGroups(readAsset(PRESET_GROUPS_ASSET));
        }
        return presetGroups;
    }

    public static String readAsset(String name) {
        Context context = ContextHolder4.getContext();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Groups from "user_channels" JSON, with the app's group parser when there is one. */
    public static List<Group> parseGroups(String json) {
        List<Group> groups = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return groups;
        }
        UserDataCache.GroupParser parser = AppConfig.getInstance().getUserGroupConfig();
        if (parser != null) {
            List<Group> parsed = parser.parseGroups(json);
            if (parsed != null) {
                groups.addAll(parsed);
            }
            return groups;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Group group = Group.fromJSON(array.optJSONObject(i));
                if (group != null) {
                    groups.add(group);
                }
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return groups;
    }

    // ---- local changes ----

    public void addChannelId(String id) {
        if (!TextUtils.isEmpty(id)) {
            bookedIds.add(id);
        }
    }

    public void addChannelById(String id) {
        addChannelId(id);
    }

    public void onChannelAdded(String id) {
        addChannelId(id);
        channelsChanged = true;
    }

    public void removeChannelId(String id) {
        if (!TextUtils.isEmpty(id)) {
            bookedIds.remove(id);
        }
    }

    public void removeChannelById(String id) {
        removeChannelId(id);
    }

    /** Drops the channel (id or fromId) from every group, locally. */
    public void removeChannel(String key) {
        removeChannelId(key);
        for (Group group : getGroups()) {
            if (group != null) {
                removeFrom(group, key);
            }
        }
        channelsChanged = true;
    }

    public static boolean removeFrom(Group group, String key) {
        boolean removed = false;
        for (int i = group.channels.size() - 1; i >= 0; i--) {
            if (matches(group.channels.get(i), key)) {
                group.channels.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /** Adds the channel to the group locally (edit screens that save the groups afterwards). */
    public void addChannel(Channel channel, Group group) {
        if (channel == null || group == null) {
            return;
        }
        if (findIn(group.channels, channel.id) == null && findIn(group.channels, channel.fromId) == null) {
            group.addChannel(channel);
        }
        addChannelId(channel.id);
        channelsChanged = true;
    }

    public void removeChannel(Channel channel, Group group) {
        if (channel == null || group == null) {
            return;
        }
        if (!removeFrom(group, channel.id)) {
            removeFrom(group, channel.fromId);
        }
        removeChannelId(channel.id);
        channelsChanged = true;
    }

    public void addChannelsToGroup(List<Channel> channels, String groupKey) {
        Group group = getGroup(groupKey);
        if (channels == null || group == null) {
            return;
        }
        for (Channel channel : channels) {
            addChannel(channel, group);
        }
        onGroupChanged(group);
    }

    public void removeChannelsFromGroup(List<String> channelIds, String groupKey) {
        Group group = getGroup(groupKey);
        if (channelIds == null || group == null) {
            return;
        }
        for (String id : channelIds) {
            removeFrom(group, id);
            removeChannelId(id);
        }
        onGroupChanged(group);
    }

    /**
     * Puts the group's channels into the order of the given list (matched by id or fromId);
     * channels the list does not name keep their order at the end.
     */
    public void setChannelOrder(List<Channel> order, List<Channel> groupChannels) {
        if (order == null || groupChannels == null) {
            return;
        }
        List<Channel> sorted = new ArrayList<>();
        for (Channel wanted : order) {
            Channel channel = wanted == null ? null : findIn(groupChannels, TextUtils.isEmpty(wanted.id) ? wanted.fromId : wanted.id);
            if (channel != null && !sorted.contains(channel)) {
                sorted.add(channel);
            }
        }
        for (Channel channel : groupChannels) {
            if (!sorted.contains(channel)) {
                sorted.add(channel);
            }
        }
        groupChannels.clear();
        groupChannels.addAll(sorted);
        channelsChanged = true;
        saveGroups();
        notifyChanged();
    }

    public void markChannelChanged() {
        channelsChanged = true;
        notifyChanged();
    }

    public void setChannelsChanged(boolean changed) {
        channelsChanged = changed;
    }

    public void setLocalChannelChanged(boolean changed) {
        localChannelChanged = changed;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /** Writes the groups back to the user data file. */
    public void saveGroups() {
        UserDataStore.getInstance().saveUserDataSafely();
    }

    /** Tells every listener that the groups changed. */
    public void notifyChanged() {
        for (ChannelManagerListener listener : managerListeners) {
            listener.onChannelsRefreshed();
        }
        for (ChannelChangeListener listener : changeListeners) {
            listener.onGroupListChanged();
        }
    }

    public void onGroupChanged(Group group) {
        saveGroups();
        for (ChannelManagerListener listener : managerListeners) {
            listener.onGroupChanged(0, group);
        }
    }

    public void addListener(ChannelManagerListener listener) {
        if (listener != null && !managerListeners.contains(listener)) {
            managerListeners.add(listener);
        }
    }

    public void removeListener(ChannelManagerListener listener) {
        managerListeners.remove(listener);
    }

    public void addListener(ChannelChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public void removeListener(ChannelChangeListener listener) {
        changeListeners.remove(listener);
    }

    // ---- loading from the server ----

    /**
     * Makes sure the groups are there. Without force, it only restores the local copy and
     * returns whether channels were there; with force (or when a refresh is due) it asks the
     * server ("user/get-info") and returns true.
     */
    public boolean loadChannels(boolean force) {
        UserDataStore.getInstance().initIfNeeded();
        boolean haveLocal = cache() != null && cache().getUserGroupsCount() > 0;
        if (force || needRefresh) {
            requestGroups(null);
            return true;
        }
        return haveLocal;
    }

    /** The group's channels as known now; asks the server when the group is not known locally. */
    public List<Channel> loadChannels(String groupKey) {
        if (getGroup(groupKey) == null) {
            requestGroups(null);
        }
        return getGroupChannelList(groupKey);
    }

    public void reload() {
        requestGroups(null);
    }

    public void reload(boolean force) {
        if (force || !loaded) {
            requestGroups(null);
        }
    }

    public void refresh() {
        requestGroups(null);
    }

    public void refreshChannels(boolean force) {
        reload(force);
    }

    public void requestChannels(boolean force) {
        if (force || !loaded || isRefreshPending()) {
            requestGroups(null);
        }
    }

    public void fetchChannels() {
        requestGroups(null);
    }

    /** Marks the given channel as the shown one and reloads the groups, then runs the action. */
    public void selectChannel(String channelId, final Runnable onLoaded) {
        if (!TextUtils.isEmpty(channelId)) {
            currentChannelId = channelId;
        }
        requestGroups(new ChannelCallback() {
            @Override
            public void onResult(int code, Channel channel) {
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }

    /**
     * Asks "user/get-info" for the user's groups ("user_channels"), puts them into the cache
     * and tells the listeners; the callback (if any) gets the code.
     */
    public void requestGroups(final ChannelCallback callback) {
        if (loading && callback == null) {
            return;
        }
        loading = true;
        UserInfoTask task = new UserInfoTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                loading = false;
                UserInfoTask infoTask = (UserInfoTask) baseTask;
                int code = resultCode(infoTask);
                if (code == 0) {
                    applyServerGroups(infoTask.getUserChannels(), infoTask.getGroups());
                    // The pagers take the server's channels (a channel the server changed, such as
                    // the local one after a city switch).
                    onGroupChanged(getGroup(AppConfig.getInstance().groupFromId));
                }
                if (callback != null) {
                    callback.onResult(code, null);
                }
            }
        });
        task.dispatch();
    }

    /** Replaces the cached groups with the server's and tells the listeners. */
    public void applyServerGroups(String json, List<Group> parsed) {
        UserDataCache cache = cache();
        if (cache == null || TextUtils.isEmpty(json)) {
            return;
        }
        cache.groupJson = json;
        cache.restoreUserGroups(AppConfig.getInstance().getUserGroupConfig());
        loaded = true;
        needRefresh = false;
        channelsChanged = false;
        localChannelChanged = false;
        bookedIds.clear();
        saveGroups();
        notifyChanged();
    }

    public static int resultCode(BaseApiTask task) {
        ApiResponse2 result = task.getApiResult();
        if (result == null) {
            return ERROR_FAILED;
        }
        if (result.isSuccess()) {
            return 0;
        }
        return result.getCode() == 0 ? ERROR_FAILED : result.getCode();
    }

    // ---- booking ----

    public void createChannels(String groupKey, String actionSrc, int position, ChannelCallback callback, Channel... channels) {
        createChannels(groupKey, actionSrc, position, true, 0, callback, channels);
    }

    /**
     * Books the channels into the group ("channel/batch-modify" with the given create_status);
     * on success the created channels join the group (at position, or at the end when it is
     * negative) and, when notify is set, the listeners hear of it.
     */
    public void createChannels(final String groupKey, String actionSrc, final int position, final boolean notify, int createStatus, final ChannelCallback callback, final Channel... channels) {
        // A screen that names no group (opened outside the home tabs) books into the main group.
        final Group group = getGroup(TextUtils.isEmpty(groupKey) ? MAIN_GROUP_FROM_ID : groupKey);
        final String groupId = group != null ? group.id : groupKey;
        ChannelBatchModifyTask task = new ChannelBatchModifyTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                ChannelBatchModifyTask modifyTask = (ChannelBatchModifyTask) baseTask;
                int code = resultCode(modifyTask);
                if (code == 0 && group != null && modifyTask.getCreatedChannels() != null) {
                    int index = position < 0 || position > group.channels.size() ? group.channels.size() : position;
                    for (Channel created : modifyTask.getCreatedChannels()) {
                        if (findIn(group.channels, created.id) == null) {
                            group.channels.add(index++, created);
                        }
                        addChannelId(created.id);
                    }
                    if (notify) {
                        onGroupChanged(group);
                    } else {
                        saveGroups();
                    }
                }
                if (callback != null) {
                    ApiResponse2 result = modifyTask.getApiResult();
                    callback.onResult(result == null || result.getData() == null ? new JSONObject() : result.getData(), code);
                }
            }
        });
        task.createStatus = createStatus;
        task.prepareRequest(Arrays.asList(channels), null, actionSrc, groupId);
        task.dispatch();
    }

    public void bookChannel(String groupKey, Channel channel, String actionSrc, int position, ChannelCallback callback) {
        createChannels(groupKey, actionSrc, position, callback, channel);
    }

    /** Books into the group; the group's fromId names it when its id is not known. */
    public void bookChannel(String groupKey, Channel channel, String actionSrc, String groupFromId, ChannelCallback callback) {
        createChannels(getGroup(groupKey) != null ? groupKey : groupFromId, actionSrc, -1, callback, channel);
    }

    public void bookChannel(String groupKey, Channel channel, String actionSrc, Group group, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, group == null ? null : group.fromId, callback);
    }

    /** Books into the current group. */
    public void bookChannel(Channel channel, String actionSrc, ChannelCallback callback) {
        String groupId = AppConfig.getInstance().groupId;
        bookChannel(TextUtils.isEmpty(groupId) ? MAIN_GROUP_FROM_ID : groupId, channel, actionSrc, getCurrentGroupFromId(), callback);
    }

    /** Books into the group with this fromId; the flag asks to go to its top. */
    public void bookChannel(boolean toTop, String groupFromId, Channel channel, String actionSrc, int position, ChannelCallback callback) {
        createChannels(groupFromId, actionSrc, toTop ? 0 : position, callback, channel);
    }

    public void addChannel(String groupKey, Channel channel, String actionSrc, int position, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, position, callback);
    }

    public void addChannel(String groupKey, Channel channel, String actionSrc, String groupFromId, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, groupFromId, callback);
    }

    public void addChannel(String groupKey, Channel channel, String actionSrc, Group group, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, group, callback);
    }

    /** Books at the end of the given list of the group's channels. */
    public void addChannel(String groupKey, Channel channel, String actionSrc, List<Channel> groupChannels, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, groupChannels == null ? 0 : groupChannels.size(), callback);
    }

    public void addChannel(Channel channel, String actionSrc, ChannelCallback callback) {
        bookChannel(channel, actionSrc, callback);
    }

    public void addChannelToGroup(String groupKey, Channel channel, String actionSrc, Group group, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, group, callback);
    }

    public void addSubscribedChannel(String groupKey, Channel channel, String actionSrc, int position, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, position, callback);
    }

    public void subscribe(String groupKey, Channel channel, String actionSrc, String groupFromId, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, groupFromId, callback);
    }

    public void subscribe(String groupKey, Channel channel, String actionSrc, int position, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, position, callback);
    }

    public void subscribeChannel(String groupKey, Channel channel, String actionSrc, String groupFromId, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, groupFromId, callback);
    }

    public void subscribeChannel(String groupKey, Channel channel, String actionSrc, int position, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, position, callback);
    }

    public void loadChannel(String groupKey, Channel channel, String actionSrc, String groupFromId, ChannelCallback callback) {
        bookChannel(groupKey, channel, actionSrc, groupFromId, callback);
    }

    public void createChannel(String groupKey, Channel channel, String actionSrc, String groupFromId, final ChannelFetchCallback callback) {
        bookChannel(groupKey, channel, actionSrc, groupFromId, new ChannelCallback() {
            @Override
            public void onResult(int code, Channel created) {
                if (callback != null) {
                    callback.onResult(code, created);
                }
            }
        });
    }

    /** Books a follow into the current group and reports the code. */
    public void followChannel(Channel channel, final ChannelOperationListener listener) {
        bookChannel(channel, "follow", new ChannelCallback() {
            @Override
            public void onResult(int code, Channel created) {
                if (listener != null) {
                    listener.onResult(code);
                }
            }
        });
    }

    /**
     * Books several channels into the group at position; a toTop of 1 puts them first instead,
     * createStatus goes to the server as it is.
     */
    public void syncChannels(String groupKey, String actionSrc, int position, ChannelCallback callback, int toTop, int createStatus, Channel... channels) {
        createChannels(groupKey, actionSrc, toTop == 1 ? 0 : position, true, createStatus, callback, channels);
    }

    public void fetchChannels(String groupKey, String actionSrc, int position, ChannelCallback callback, int toTop, int createStatus, Channel... channels) {
        syncChannels(groupKey, actionSrc, position, callback, toTop, createStatus, channels);
    }

    public void updateGroupChannels(String groupKey, String actionSrc, int position, ChannelCallback callback, int toTop, int createStatus, Channel... channels) {
        syncChannels(groupKey, actionSrc, position, callback, toTop, createStatus, channels);
    }

    /** As syncChannels, into the group with this id, else the one with this fromId, at its end. */
    public void subscribeChannels(String groupKey, String actionSrc, String groupFromId, ChannelCallback callback, int toTop, int createStatus, Channel... channels) {
        String key = getGroup(groupKey) != null ? groupKey : groupFromId;
        syncChannels(key, actionSrc, -1, callback, toTop, createStatus, channels);
    }

    public void addChannels(String groupKey, String actionSrc, String groupFromId, ChannelCallback callback, int toTop, int createStatus, Channel... channels) {
        subscribeChannels(groupKey, actionSrc, groupFromId, callback, toTop, createStatus, channels);
    }

    /**
     * Books several channels for a web page; quiet leaves the listeners untold (the page
     * updates itself), a toTop of 1 puts them first, else a position above 0 is used and the
     * end otherwise.
     */
    public void createChannels(boolean quiet, String groupKey, String actionSrc, int position, ChannelCallback callback, int toTop, int createStatus, Channel... channels) {
        createChannels(groupKey, actionSrc, toTop == 1 ? 0 : (position > 0 ? position : -1), !quiet, createStatus, callback, channels);
    }

    /** Books and unbooks in one request; the callback gets the created channels and deleted ids. */
    public void updateChannels(final List<Channel> toAdd, final List<Channel> toRemove, String actionSrc, String groupKey, final ChannelUpdateCallback callback) {
        final Group group = getGroup(groupKey);
        ChannelBatchModifyTask task = new ChannelBatchModifyTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                ChannelBatchModifyTask modifyTask = (ChannelBatchModifyTask) baseTask;
                int code = resultCode(modifyTask);
                List<Channel> created = modifyTask.getCreatedChannels();
                List<String> deleted = modifyTask.getDeletedChannelIds();
                if (code == 0) {
                    applyModification(group, created, deleted);
                }
                if (callback != null) {
                    callback.onChannelsUpdated(created, deleted, code);
                }
            }
        });
        task.prepareRequest(toAdd, toRemove, actionSrc, group != null ? group.id : groupKey);
        task.dispatch();
    }

    public void applyModification(Group group, List<Channel> created, List<String> deletedIds) {
        if (deletedIds != null) {
            for (String id : deletedIds) {
                removeChannel(id);
            }
        }
        if (group != null && created != null) {
            for (Channel channel : created) {
                addChannel(channel, group);
            }
        }
        if (group != null) {
            onGroupChanged(group);
        } else {
            saveGroups();
            notifyChanged();
        }
    }

    /** Re-sends the group's channels to the server (after a local edit of the group). */
    public void updateChannels(int code, Group group, boolean notify) {
        if (group == null) {
            return;
        }
        syncGroup(code, group);
        if (notify) {
            onGroupChanged(group);
        }
    }

    // ---- unbooking ----

    /** Unbooks the channel from every group ("channel/batch-modify" deleted_channels). */
    public void deleteChannels(final List<Channel> channels, final ChannelOperationListener listener) {
        ChannelBatchModifyTask task = new ChannelBatchModifyTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                ChannelBatchModifyTask modifyTask = (ChannelBatchModifyTask) baseTask;
                int code = resultCode(modifyTask);
                if (code == 0) {
                    List<String> deleted = modifyTask.getDeletedChannelIds();
                    if (deleted == null || deleted.isEmpty()) {
                        deleted = new ArrayList<>();
                        for (Channel channel : channels) {
                            Channel booked = findBooked(channel);
                            deleted.add(booked != null ? booked.id : channel.id);
                        }
                    }
                    applyModification(null, null, deleted);
                }
                if (listener != null) {
                    ApiResponse2 result = modifyTask.getApiResult();
                    listener.onResponse(code, result == null || result.getData() == null ? new JSONObject() : result.getData());
                }
            }
        });
        List<Channel> booked = new ArrayList<>();
        for (Channel channel : channels) {
            Channel copy = findBooked(channel);
            booked.add(copy != null ? copy : channel);
        }
        task.prepareRequest(null, booked, "", AppConfig.getInstance().groupId);
        task.dispatch();
    }

    public void removeChannel(Channel channel, ChannelOperationListener listener) {
        deleteChannels(Collections.singletonList(channel), listener);
    }

    public void deleteChannel(Channel channel, ChannelOperationListener listener) {
        removeChannel(channel, listener);
    }

    public void unbookChannel(Channel channel, ChannelOperationListener listener) {
        removeChannel(channel, listener);
    }

    public void unsubscribe(Channel channel, ChannelOperationListener listener) {
        removeChannel(channel, listener);
    }

    public void unsubscribeChannel(Channel channel, ChannelOperationListener listener) {
        removeChannel(channel, listener);
    }

    // ---- groups on the server ----

    /**
     * Creates a group ("group/group-create") with the channels (ids and names), taking them
     * out of the source groups; the new group joins the user's groups.
     */
    public void createGroup(String name, String groupId, List<Channel> channels, List<String> sourceGroupIds, final GroupOperationListener listener) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (channels != null) {
            for (Channel channel : channels) {
                if (!TextUtils.isEmpty(channel.id)) {
                    ids.add(channel.id);
                } else {
                    names.add(channel.name);
                }
            }
        }
        final List<String> sources = sourceGroupIds == null ? new ArrayList<String>() : sourceGroupIds;
        final List<String> moved = new ArrayList<>(ids);
        GroupCreateTask task = new GroupCreateTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                pendingSyncs--;
                GroupCreateTask createTask = (GroupCreateTask) baseTask;
                int code = resultCode(createTask);
                Group group = createTask.getGroup();
                if (code == 0 && group != null) {
                    for (String source : sources) {
                        Group from = getGroup(source);
                        if (from != null) {
                            for (String id : moved) {
                                removeFrom(from, id);
                            }
                        }
                    }
                    putGroup(group);
                }
                if (listener != null) {
                    listener.onResult(code, group);
                }
            }
        });
        task.buildCreateBody(name, groupId, ids.toArray(new String[0]), names.toArray(new String[0]),
                sources.toArray(new String[0]));
        pendingSyncs++;
        task.dispatch();
    }

    public void addGroup(String name, String groupId, List<Channel> channels, GroupListener listener) {
        createGroup(name, groupId, channels, null, listener);
    }

    /** Books a whole group (a preview group) under its name and fromId. */
    public void subscribe(String name, String groupFromId, List<Channel> channels, List<String> sourceGroupIds, SubscribeCallback callback) {
        createGroup(name, groupFromId, channels, sourceGroupIds, callback);
    }

    /** Adds or replaces the group in the user's list and tells the listeners. */
    public void putGroup(Group group) {
        List<Group> groups = getGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (matchesGroup(groups.get(i), group.id) || matchesGroup(groups.get(i), group.fromId)) {
                groups.set(i, group);
                onGroupChanged(group);
                notifyChanged();
                return;
            }
        }
        groups.add(group);
        onGroupChanged(group);
        notifyChanged();
    }

    /** Deletes the groups ("group/group-delete"); the callback hears once all have answered. */
    public void deleteGroups(String[] groupIds, final DeleteCallback callback) {
        final int[] left = {groupIds.length};
        final int[] failures = {0};
        for (String id : groupIds) {
            Group group = getGroup(id);
            if (group == null) {
                group = new Group();
                group.id = id;
            }
            final Group target = group;
            pendingSyncs++;
            GroupDeleteTask task = new GroupDeleteTask(target, new GroupDeleteTask.GroupDeleteCallback() {
                @Override
                public void onSuccess() {
                    finish(false);
                }

                @Override
                public void onError() {
                    finish(true);
                }

                public void finish(boolean failed) {
                    pendingSyncs--;
                    if (failed) {
                        failures[0]++;
                    }
                    if (--left[0] == 0) {
                        notifyChanged();
                        if (callback != null) {
                            callback.onDeleted(failures[0] == 0 ? 0 : ERROR_FAILED, failures[0] == 0 ? null : "group delete failed");
                        }
                    }
                }
            });
            task.buildRequest(new String[]{target.id});
            task.dispatch();
        }
    }

    /** Sends the groups' channels to the server ("group/group-update") and saves them here. */
    public void saveGroups(final List<Group> groups, final GroupCallback callback) {
        final List<Group> present = new ArrayList<>();
        for (Group group : groups) {
            if (group != null) {
                present.add(group);
            }
        }
        saveGroups();
        pendingSyncs++;
        NewsApiRequests.updateGroups(present, new NewsApiRequests.JsonCallback() {
            @Override
            public void onResult(int code, JSONObject result) {
                pendingSyncs--;
                notifyChanged();
                if (callback != null) {
                    callback.onResult(0);
                    for (Group group : present) {
                        callback.onResult(group);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                pendingSyncs--;
                if (callback != null) {
                    callback.onResult(code == 0 ? ERROR_FAILED : code);
                }
            }
        });
    }

    /** Sends one group's channels to the server. */
    public void syncGroup(int code, Group group) {
        if (group != null) {
            saveGroups(Collections.singletonList(group), null);
        }
    }

    /** Puts the group's channels into the order of the ids and saves it on the server. */
    public void updateChannelOrder(String groupKey, String[] channelIds, final ChannelChangeListener listener) {
        final Group group = getGroup(groupKey);
        if (group == null) {
            if (listener != null) {
                listener.onChannelsUpdated(ERROR_FAILED, null);
            }
            return;
        }
        List<Channel> order = new ArrayList<>();
        for (String id : channelIds) {
            Channel channel = findIn(group.channels, id);
            if (channel != null) {
                order.add(channel);
            }
        }
        setChannelOrder(order, group.channels);
        saveGroups(Collections.singletonList(group), new GroupCallback() {
            @Override
            public void onResult(int code) {
                if (listener != null) {
                    listener.onChannelsUpdated(code, group.channels);
                }
            }

            @Override
            public void onResult(Group saved) {
            }
        });
    }

    /** Orders the channels of the group (id or fromId, else the account's main group) by the ids. */
    public void saveChannelOrder(String groupKey, String[] channelIds, ChannelChangeListener listener) {
        Group group = getGroup(groupKey);
        updateChannelOrder(group != null ? groupKey : MAIN_GROUP_FROM_ID, channelIds, listener);
    }
}
