/*
 * A preferences store named "homepage_setting_pref", reached through a lazily created singleton.
 * Long values are scoped per user by prefixing each key with the current user id and an
 * underscore, and isHomeChannel checks a channel's home flag through ChannelManager.
 */
package unnamed;

import com.wellatro.news.data.Channel;

/**
 * 首页设置相关的pref
 */
public class HomepageSettingPref extends UrlRequest {

    public volatile static HomepageSettingPref instance;

    public static String cachedUserPrefix;

    public HomepageSettingPref() {
        super("homepage_setting_pref");
    }

    /**
     * Double-checked locking on the volatile field means concurrent first calls create a single
     * instance.
     */
    public static HomepageSettingPref getInstance() {
        if (instance == null) {
            synchronized (HomepageSettingPref.class) {
                if (instance == null) {
                    instance = new HomepageSettingPref();
                }
            }
        }
        return instance;
    }

    public void putLongForUser(String key, long value) {
        String userId = AppConfig.getConfig().userId;
        // For user "42" and key "refresh" the stored key is "42_refresh". With no user id it
        // becomes "_refresh".
        putLong((userId == null ? "" : userId).concat("_").concat(key), value);
    }

    public long getLongForUser(String key) {
        String userId = AppConfig.getConfig().userId;
        // A missing key reads as 0.
        return getLong((userId == null ? "" : userId).concat("_").concat(key), 0);
    }

    public boolean isHomeChannel(String channelId) {
        Channel channel = ChannelManager.getInstance().getChannel(channelId);
        // Returns true only when the channel exists and its homeFlag equals 1. An unknown id gives
        // false.
        return (channel != null && channel.homeFlag == 1);
    }

    /**
     * 若当前用户下该 id 对应的值大于 0，则将其清零
     */
    public void resetValue(String id) {
        if (getLongForUser(id) > 0) {
            putLongForUser(id, 0);
        }
    }

}
