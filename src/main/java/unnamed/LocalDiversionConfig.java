package unnamed;

import com.wellatro.localapp.config.PopConfig;

import java.util.List;

/**
 * Server config of the local-app diversion popup ("local_pop_config" of the app config, filled by
 * AppConfigRequest): how often it may show, after how many closes in a row it stops, its channel
 * and article variants and the channels where it never shows. LocalDiversionDialog reads it.
 */
public class LocalDiversionConfig {

    public static volatile LocalDiversionConfig instance;

    /** pop_max_num: how many times the popup may show; 0 turns it off. */
    public volatile int popMaxNum;
    /** continuous_close_max_num: closes in a row after which it stops showing. */
    public volatile int continuousCloseMaxNum;
    /** enable_close: whether the closes-in-a-row limit applies. */
    public volatile boolean enableClose;
    public volatile PopConfig channelConfig;
    public volatile PopConfig docConfig;
    public volatile List<String> channelBlackList;
    public volatile String photoWallUrl;

    public static LocalDiversionConfig getInstance() {
        if (instance == null) {
            synchronized (LocalDiversionConfig.class) {
                if (instance == null) {
                    instance = new LocalDiversionConfig();
                }
            }
        }
        return instance;
    }

    public void setPopMaxNum(int popMaxNum) {
        this.popMaxNum = popMaxNum;
    }

    public void setContinuousCloseMaxNum(int continuousCloseMaxNum) {
        this.continuousCloseMaxNum = continuousCloseMaxNum;
    }

    public void setEnableClose(boolean enableClose) {
        this.enableClose = enableClose;
    }

    public void setChannelConfig(PopConfig channelConfig) {
        this.channelConfig = channelConfig;
    }

    public void setDocConfig(PopConfig docConfig) {
        this.docConfig = docConfig;
    }

    public void setChannelBlackList(List<String> channelBlackList) {
        this.channelBlackList = channelBlackList;
    }

    public void setPhotoWallUrl(String photoWallUrl) {
        this.photoWallUrl = photoWallUrl;
    }

    public boolean isEnabled() {
        return popMaxNum > 0;
    }

    public int getMaxShowCount() {
        return popMaxNum;
    }

    public boolean isIgnoreLimitEnabled() {
        return enableClose;
    }

    public int getMaxIgnoreCount() {
        return continuousCloseMaxNum;
    }

    /** The popup for a channel page (entry 0 of LocalDiversionDialog). */
    public PopConfig getChannelPopConfig() {
        return channelConfig;
    }

    /** The popup for an article page (entry 1). */
    public PopConfig getDocPopConfig() {
        return docConfig;
    }

    /** Whether the channel (by fromId) is on the black list, where the popup never shows. */
    public boolean isChannelExcluded(String fromId) {
        List<String> list = channelBlackList;
        return list != null && fromId != null && list.contains(fromId);
    }
}
