/*
 * Maps an ad channel id to a singleton feed-ad provider. Ids 0 and 4 share one manager, 6 gets
 * another, and every other id, including negatives, falls back to the default provider.
 */
package unnamed;

import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

public class FeedAdFactory {
    public static AdProviderBase<OffsetPosition, TouTiaoFeedAdData> create(int channelId) {
        switch (channelId) {
            case 0:
            case 4:
                return ChuanShanJiaFeedAdManager.getInstance();
            case 6:
                return ChuanShanJiaAdManager.getInstance();
            default:
                return TouTiaoFeedAdProvider.getInstance();
        }
    }
}
