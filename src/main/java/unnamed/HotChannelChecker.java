/*
 * Lazily created singleton that decides whether a channel id counts as hot, and only does so when
 * the HotModeConfig experiment enables the new refresh.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class HotChannelChecker {
    public static volatile HotChannelChecker instance;

    public static HotChannelChecker getInstance() {
        // Double-checked locking on the volatile field builds a single instance even when the
        // first calls are concurrent.
        if (instance == null) {
            synchronized (HotChannelChecker.class) {
                if (instance == null) {
                    instance = new HotChannelChecker();
                }
            }
        }
        return instance;
    }

    public boolean isHotChannel(String channelId) {
        // With the experiment off, every id is reported as not hot and no channel lookup is made.
        if (ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isNewRefresh()) {
            return Channel.isHotChannel(ChannelManager.getInstance().getChannelById(channelId));
        }
        return false;
    }
}
