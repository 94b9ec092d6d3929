/*
 * Holds refresh timing for one channel: its group, the available PTR configs, a selected config
 * and three timing values, where -1 means unset. markStart() sets the start time and resets
 * latency, and recordLatency() measures from that start. getRefreshInterval() combines latency
 * with any pending delay, so markStart() has to run before recordLatency().
 */
package unnamed;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import java.util.List;

public class ChannelRefreshState {
    public final Group group;
    public final List<PTRConfig> ptrConfigs;
    public PTRConfig ptrConfig;

    public int latency = -1;
    public int pendingDelay = -1;
    public long startTime = -1;

    public ChannelRefreshState(Channel channel, Group group, List<PTRConfig> ptrConfigs) {
        this.group = group;
        this.ptrConfigs = ptrConfigs;
    }

    public void setPendingDelay(int pendingDelay) {
        this.pendingDelay = pendingDelay;
    }

    /**
     * Example: pendingDelay 4000 and latency 1000 gives 4000 > 2500, so the result is 4000 + 1500
     * - 1000 = 4500. If either value is -1, or the delay is not larger, the result is 1500.
     */
    public int getRefreshInterval() {
        if (pendingDelay != -1 &&
                latency != -1 &&
                pendingDelay > latency + 1500) {
            int newDelay = pendingDelay + 1500 - latency;
            return newDelay;
        } else {
            return 1500;
        }
    }

    public void recordLatency() {
        // Elapsed milliseconds since markStart() are narrowed to int.
        latency = (int) (System.currentTimeMillis() - startTime);
    }

    public int getGroupId() {
        // Returns the value GroupColorHelper derives from the group, not an id read from the
        // group.
        return GroupColorHelper.getGroupColor(group);
    }

    public List<PTRConfig> getPtrConfigs() {
        return ptrConfigs;
    }

    public void clearPendingDelay() {
        pendingDelay = -1;
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
        latency = -1;
    }

    public PTRConfig getPtrConfig() {
        return ptrConfig;
    }

    public void setPtrConfig(PTRConfig ptrConfig) {
        this.ptrConfig = ptrConfig;
    }

    public static ChannelRefreshState create(ChannelData channelData, List<PTRConfig> ptrConfigs) {
        // Resolves the group through the ChannelManager singleton using the channel data's
        // groupFromId.
        Group group = ChannelManager.getInstance().getGroup(channelData.groupFromId);
        return new ChannelRefreshState(channelData.channel, group, ptrConfigs);
    }
}
