/*
 * Supplies feed ads from a third-party SDK through a process-wide singleton. loadAds starts a
 * request only when the module and the config allow it. cacheAds replaces the cache with a new
 * batch and starts rendering each ad. fillAd then takes cached ads one at a time, oldest first, to
 * fill advertisement cards, and falls back to a card's optional card when none is left.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.ads.YDNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条 广告管理器
 *
 */
public class ChuanShanJiaAdManager extends AdProviderBase<OffsetPosition, TouTiaoFeedAdData> {
    public static ChuanShanJiaAdManager instance;

    public static ChuanShanJiaAdManager getInstance() {
        if (instance == null) {
            synchronized (ChuanShanJiaAdManager.class) {
                if (instance == null) {
                    instance = new ChuanShanJiaAdManager();
                }
            }
        }
        return instance;
    }

    public List<TouTiaoFeedAdData> cachedAds = new ArrayList<>();

    @Override
    public void loadAds(final OffsetPosition offsetPosition) {
        // Nothing is requested while the advertisement module reports that it is ready.
        if (AdvertisementModule.getInstance().isAdReady()) {
            return;
        }

        // With the feature switched off, previously cached ads are dropped, so fillAd stops
        // handing them out.
        if (!AdConfig.getInstance().isTtEnabled()) {
            cachedAds.clear();
            return;
        }

        if (TextUtils.isEmpty(AdConfig.getInstance().getTtCodeId())) {
            return;
        }

        final int pos = offsetPosition.position;

        new NativeExpressAdLoader().loadAds(AdConfig.getInstance().getTtVideoInsertId(),
                new TouTiaoFeedLoadListener(pos, 2), 1,
                offsetPosition.offsetX, offsetPosition.offsetY);

        AdReporter.reportSdkRequest(getSourceType(), 2, pos);
    }

    @Override
    public AdvertisementCard fillAd(AdvertisementCard advertisementCard, int type) {
        final AdvertisementCard optionalAdsCard = advertisementCard.optionalAdsCard;

        if (cachedAds == null || cachedAds.size() == 0) {
            return optionalAdsCard != null ? optionalAdsCard : null;
        }

        // The ad leaves the cache here, so each cached entry fills at most one card.
        TouTiaoFeedAdData ad = cachedAds.remove(0);
        if (ad == null) {
            return optionalAdsCard != null ? optionalAdsCard : null;
        }

        advertisementCard.touTiaoAdData = ad;

        return buildCard(advertisementCard, ad, type);
    }

    @Override
    public void cacheAds(List<TouTiaoFeedAdData> ads, int type) {
        // The cache is cleared first, so a null or empty batch leaves it empty rather than keeping
        // older ads.
        cachedAds.clear();
        if (ads == null || ads.size() == 0) {
            return;
        }
        cachedAds.addAll(ads);

        for (TouTiaoFeedAdData ad : ads) {
            YDNativeExpressAd expressAd = ad.getFeedAd();

            // bind listener
            expressAd.setListener(ad);

            // Only ads with action type 1 get the download listener; every ad gets the regular
            // listener and is rendered.
            if (expressAd.getAdActionType() == 1) {
                expressAd.setDownloadListener(ad);
            }
            expressAd.render();
        }
    }

    @Override
    public int getCardType(int type) {
        return 176;
    }

    @Override
    public String getSourceName() {
        return "ChuanShanJia";
    }

    @Override
    public int getSourceType() {
        return 1;
    }
}
