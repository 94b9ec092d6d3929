/*
 * Reads and writes news card caches under the temp directory, chooses cache paths by action code,
 * and finds a channel's group. The save methods check for null, empty and changed data, then pass
 * the news list and target path to ChannelCardFilters. The load methods read through
 * HistoryStorage from the same path builders, so saves and loads must use the same action code.
 * Actions 2 and 5 map to fixed shared files in both caches, and 14 only in the normal cache. Every
 * other action maps to a file named by channel id.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存频道数据
 */
public class ChannelCacheUtil {
    /**
     * With needAdd false, a null or empty news list returns early. With needAdd true, the write
     * goes ahead even for an empty list.
     */
    public static void saveChannelCache(Channel channel, boolean needAdd, int action) {
        if (channel == null) {
            return;
        }
        if (!needAdd && (channel.newsList == null || channel.newsList.size() < 1)) {
            return;
        }
        if (!channel.dataChanged) {
            return;
        }
        // The flag is cleared before the write, so the list is written once per change until
        // something sets dataChanged again.
        channel.dataChanged = false;
        String cacheDir = getCachePath(channel, action);
        // Action 33 has no fixed path, so its output lands in channelsv4/<channel id>.
        if (action == 33) {
            ChannelCardFilters.filterUgcJokes(channel.newsList, cacheDir);
        } else {
            ChannelCardFilters.trimContentCards(channel.newsList, cacheDir);
        }
    }

    /**
     * Actions 2, 5 and 14 never touch channel, so it may be null for them. Any other action, for
     * example 7 with id "abc", gives <temp>/channelsv4/abc. That case also creates channelsv4, and
     * mkdir fails if the temp directory itself is missing.
     */
    public static String getCachePath(Channel channel, int action) {
        if (action == 2) {
            return FileCacheUtil.getTempDir() + "/bestNewsListv4";
        }
        if (action == 5) {
            return FileCacheUtil.getTempDir() + "/hotNewsListv4";
        }
        if (action == 14) {
            return FileCacheUtil.getTempDir() + "/pushNewsListv4";
        }
        String cacheDir = FileCacheUtil.getTempDir() + "/channelsv4";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return cacheDir + "/" + channel.id;
    }

    public static ArrayList<Card> loadChannelCache(Channel channel, int action) {
        Object stored = HistoryStorage.load(getCachePath(channel, action));
        ArrayList<Card> posts;
        try {
            // The cast checks only for ArrayList, not its element types. A stored object of
            // another class gives an empty list, and a null load result is returned as null.
            posts = (ArrayList<Card>) stored;
        } catch (ClassCastException e) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    public static ArrayList<Card> loadOfflineCache(Channel channel, int action) {
        Object stored = HistoryStorage.load(getOfflineCachePath(channel, action));

        ArrayList<Card> posts;
        try {
            // Unlike loadChannelCache, a null result is replaced by an empty list below, so
            // callers always get a list.
            posts = (ArrayList<Card>) stored;
        } catch (ClassCastException e) {
            posts = new ArrayList<>();
        }
        if (posts == null) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    public static void saveOfflineCache(Channel channel, int action) {
        if (channel == null) {
            return;
        }
        if (channel.newsList == null || channel.newsList.size() < 1) {
            return;
        }
        String cacheDir = getOfflineCachePath(channel, action);

        // Offline saves skip the dataChanged and needAdd checks and always use trimContentCards,
        // even for action 33.
        ChannelCardFilters.trimContentCards(channel.newsList, cacheDir);
    }

    public static ArrayList<UgcJokeCard> loadUgcList() {
        Object stored = HistoryStorage.load(FileCacheUtil.getTempDir() + "/ugcListv4");
        ArrayList<UgcJokeCard> posts;
        try {
            posts = (ArrayList<UgcJokeCard>) stored;
        } catch (ClassCastException e) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    /**
     * 通过频道id获取频道所属的分组
     */
    public static Group getGroupByChannelId(String channelId) {

        // A channel matches on either its id or its fromId, and the first matching group in list
        // order wins. TextUtils.equals treats two nulls as equal. The method returns null when no
        // group matches or there are no groups.
        List<Group> userGroups = UserDataStore.getInstance().getUserDataCache().getUserGroups();
        if (userGroups != null && !userGroups.isEmpty()) {
            for (Group group : userGroups) {
                if (group.channels != null && !group.channels.isEmpty()) {
                    for (Channel channel : group.channels) {
                        if (channel == null) {
                            continue;
                        }
                        if (TextUtils.equals(channelId, channel.id) || TextUtils.equals(channelId, channel.fromId)) {
                            return group;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * There is no case for action 14 here, so it falls through to channels_offlinev4/<channel id>.
     */
    public static String getOfflineCachePath(Channel channel, int action) {
        if (action == 2) {
            return FileCacheUtil.getTempDir() + "/bestNewsList_offlinev4";
        }
        if (action == 5) {
            return FileCacheUtil.getTempDir() + "/hotNewsList_offlinev4";
        }
        String cacheDir = FileCacheUtil.getTempDir() + "/channels_offlinev4";
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return cacheDir + "/" + channel.id;
    }

    /**
     * Removes only the normal per-channel file, not the fixed-action or offline files. An id
     * unknown to ChannelManager deletes nothing.
     */
    public static void deleteChannelCache(String channelId) {
        Channel channel = ChannelManager.getInstance().getChannelById(channelId);
        if (channel == null) {
            return;
        }
        String cacheDir = FileCacheUtil.getTempDir() + "/channelsv4" + "/" + channel.id;
        File dir = new File(cacheDir);
        try {
            if (dir.exists()) {
                dir.delete();
            }
        } catch (Exception ignore) {
        }
    }
}
