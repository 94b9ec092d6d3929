/*
 * Serves feed ads from one SDK source as a singleton: loadAds requests ads, cacheAds stores and
 * renders what arrives, and fillAd hands them out one at a time into advertisement cards. The
 * cache is a plain list used first in, first out, and each cacheAds call replaces its contents.
 * Loading is skipped when AdvertisementModule reports ready, and the cache is emptied when
 * AdConfig disables this source.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.ads.YDNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoFeedAdProvider extends AdProviderBase<OffsetPosition, TouTiaoFeedAdData> {
    public static TouTiaoFeedAdProvider instance;
    public List<TouTiaoFeedAdData> feedAds = new ArrayList<>();

    public static TouTiaoFeedAdProvider getInstance() {
        if (instance == null) {
            synchronized (TouTiaoFeedAdProvider.class) {
                if (instance == null) {
                    instance = new TouTiaoFeedAdProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public String getSourceName() {
        return "ChuanShanJia";
    }

    @Override
    public int getCardType(int position) {
        return 74;
    }

    @Override
    public void loadAds(OffsetPosition offsetPosition) {
        if (AdvertisementModule.getInstance().isAdReady()) {
            return;
        }

        if (!AdConfig.getInstance().isTtEnabled()) {
            feedAds.clear();
            return;
        }

        // Requests only when there is a non-empty code id. The width is the shorter screen side in
        // dp, so rotating the screen does not change it, and the request is reported with the
        // given offset.
        if (!TextUtils.isEmpty(AdConfig.getInstance().getTtCodeId())) {
            int offset = offsetPosition.position;
            NativeExpressAdLoader nativeExpressAdLoader = new NativeExpressAdLoader();
            nativeExpressAdLoader.loadAds(AdConfig.getInstance().getTtCodeId(), new TouTiaoFeedLoadListener(offset, 1),
                    2, ScreenUtil.pxToDp(Math.min(ScreenUtil.getScreenSize().x, ScreenUtil.getScreenSize().y)), 0f);
            AdReporter.reportSdkRequest(getSourceType(), 1, offset);
        }
    }

    @Override
    public AdvertisementCard fillAd(AdvertisementCard card, int offset) {
        AdvertisementCard adCard = card.optionalAdsCard;

        // With nothing cached, falls back to the card's optionalAdsCard, which may be null.
        // Example: caching [a, b] and then filling three cards gives a, then b, then the fallback.
        if (feedAds == null || feedAds.size() == 0) {
            return adCard == null ? null : adCard;
        }
        TouTiaoFeedAdData feedAd = feedAds.remove(0);
        if (feedAd == null) {
            return adCard == null ? null : adCard;
        }

        card.touTiaoAdData = feedAd;
        return buildCard(card, feedAd, offset);
    }

    @Override
    public void cacheAds(List<TouTiaoFeedAdData> list, int offset) {
        feedAds.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        feedAds.addAll(list);
        for (TouTiaoFeedAdData data : list) {
            YDNativeExpressAd feedAd = data.getFeedAd();
            feedAd.setListener(data);
            // Ads with action type 1 also get the data object as their download listener; each ad
            // is rendered once its listeners are set.
            if (feedAd.getAdActionType() == 1) {
                feedAd.setDownloadListener(data);
            }
            feedAd.render();
        }
    }
}
