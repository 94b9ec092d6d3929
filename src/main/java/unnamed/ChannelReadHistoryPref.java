/*
 * Keeps per-channel counters, flags and expiry times under keys made of the channel id plus a
 * suffix, and decides from them whether something should be shown for that channel.
 * incrementRefreshSize, recordClose and setClickContent update the state; resetChannelState clears
 * it, and hasBackFlag does the same whenever the channel's backFlag is 0. shouldShow combines the
 * stored values with an app setting and the channel's backFlag.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import java.util.Calendar;

public class ChannelReadHistoryPref extends UrlRequest {
    /**
     * Double-checked lazy singleton; volatile makes sure other threads see the fully built
     * instance when they skip the lock.
     */
    public static volatile ChannelReadHistoryPref instance;

    public ChannelReadHistoryPref() {
        super("read_channel_history_pref");
    }

    public static ChannelReadHistoryPref getInstance() {
        if (instance == null) {
            synchronized (ChannelReadHistoryPref.class) {
                if (instance == null) {
                    instance = new ChannelReadHistoryPref();
                }
            }
        }
        return instance;
    }

    public final void setCloseSize(String channelId, int closeSize) {
        putInt(channelId + "_close_size", closeSize);
    }

    /**
     * The stored expiry is the day-end time from DateUtils, not now plus the given days; the day
     * count is kept separately under _not_show_days.
     */
    public void hideForDays(String channelId, int days) {
        putLong(channelId + "_ExpiredTime", DateUtils.getDayEndMillis());
        putInt(channelId + "_not_show_days", days);
    }

    public final int getCloseSize(String channelId) {
        return getInt(channelId + "_close_size", 0);
    }

    public boolean isClickContent(String channelId) {
        return getBoolean(channelId + "_click_content", false);
    }

    public long getExpiredTime(String channelId) {
        return getLong(channelId + "_ExpiredTime", 0L);
    }

    public int getNotShowDays(String channelId) {
        return getInt(channelId + "_not_show_days", 0);
    }

    public int getRefreshSize(String channelId) {
        return getInt(channelId + "_RefreshSize", 0);
    }

    /**
     * Moves the current time eight hours ahead within the same day, keeping minutes and seconds.
     * E.g. at 10:30 it gives 18:30; at 17:00 the hour becomes 25, so the day end is used; at 16:xx
     * the hour is 24, which a lenient Calendar rolls to 00:xx the next day.
     */
    public final long getNextExpiredTime() {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(calendar.HOUR_OF_DAY) + 8;
        if (currentHour > 24) {
            return DateUtils.getDayEndMillis();
        }
        calendar.set(calendar.HOUR_OF_DAY, currentHour);
        return calendar.getTimeInMillis();
    }

    //通过channel id 判断是否有backflag
    public boolean hasBackFlag(String channelId) {
        Channel channel = ChannelManager.getInstance().getChannelById(channelId);
        if (channel == null) {
            return false;
        }

        if (channel.backFlag == 0) {
            resetChannelState(channelId);
        }

        return channel.backFlag == 1;
    }

    public void resetRefreshSize(String channelId) {
        putInt(channelId + "_RefreshSize", 0);
    }

    /**
     * Sets the expiry to now, so the expiry check in shouldShow passes at once, while the refresh
     * count of 0 keeps it false until three refreshes.
     */
    public void resetChannelState(String channelId) {
        resetRefreshSize(channelId);
        putLong(channelId + "_ExpiredTime", System.currentTimeMillis());
        setCloseSize(channelId, 0);
        putInt(channelId + "_not_show_days", 0);
        setClickContent(channelId, false);
    }

    /**
     * Counts closes 0 to 1 to 2, pushing the expiry about eight hours ahead each time; a close at
     * count 2 hides the channel until the day ends and restarts the count at 0.
     */
    public void recordClose(String channelId) {
        if (getCloseSize(channelId) == 2) {
            hideForDays(channelId, 7);
            setCloseSize(channelId, 0);
        } else {
            setCloseSize(channelId, getCloseSize(channelId) + 1);
            putLong(channelId + "_ExpiredTime", getNextExpiredTime());
        }
    }

    // 记录当前频道的刷新次数
    public void incrementRefreshSize(String channelId) {
        int refreshes = getRefreshSize(channelId);
        putInt(channelId + "_RefreshSize", refreshes + 1);
    }

    public void setShowExpiredTime(String channelId) {
        putLong(channelId + "_ShowExpiredTime", DateUtils.getDayEndMillis());
    }

    public void setClickContent(String channelId, boolean isClick) {
        putBoolean(channelId + "_click_content", isClick);
    }

    public long getShowExpiredTime(String channelId) {
        return getLong(channelId + "_ShowExpiredTime", 0L);
    }

    /**
     * All five checks must hold: feature enabled, backFlag 1, expiry in the past, at least three
     * refreshes and no content click. Evaluation short-circuits, so hasBackFlag's reset only runs
     * when the setting is enabled.
     */
    public boolean shouldShow(String channelId) {
        return AppSettings.getInstance().isChannelBackEnabled() &&
                hasBackFlag(channelId) &&
                getExpiredTime(channelId) < System.currentTimeMillis()
                && getRefreshSize(channelId) >= 3
                && !isClickContent(channelId);
    }
}
