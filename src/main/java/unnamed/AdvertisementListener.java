package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * 广告事件变化
 */
public interface AdvertisementListener {

    /**
     * 播放状态变化
     * @param isPlaying 是否正在播放
     */
    void onPlayingChanged(boolean isPlaying);

    /**
     * 静音状态变化
     * @param isMute 是否静音
     */
    void onMuteChanged(boolean isMute);

    /**
     * 广告事件
     * @param adAction 事件类型
     */
    void onAdEvent(AdvertisementCard card, String adAction);
}
