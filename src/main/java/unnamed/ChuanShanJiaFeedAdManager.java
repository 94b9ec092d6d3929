/*
 * Lazily creates one shared instance that requests express feed ads per news position, keeps the
 * loaded ads in a list for each position, and hands them out one per card. cacheAds replaces a
 * position's list and renders each ad. fillAd removes the head of that list and builds a card from
 * it, falling back to the card's optionalAdsCard.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.ads.YDNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChuanShanJiaFeedAdManager extends AdProviderBase<OffsetPosition, TouTiaoFeedAdData> {
    public static ChuanShanJiaFeedAdManager sInstance;

    public static ChuanShanJiaFeedAdManager getInstance() {
        // The lock is taken only while no instance exists yet.
        if (sInstance == null) {
            synchronized (ChuanShanJiaFeedAdManager.class) {
                if (sInstance == null) {
                    sInstance = new ChuanShanJiaFeedAdManager();
                }
            }
        }
        return sInstance;

    }

    /**
     * Keyed by news position; a key can still map to a list that has been emptied by a clear.
     */
    public Map<Integer, List<TouTiaoFeedAdData>> feedAdsByPosition = new HashMap<>();

    public ChuanShanJiaFeedAdManager() {
        super();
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
    public void loadAds(OffsetPosition adRequestParams) {
        int newsPosition = adRequestParams.position;
        if(AdvertisementModule.getInstance().isAdReady()) return;

        // With this source disabled, ads already cached for the position are dropped so fillAd
        // cannot serve them.
        if (!AdConfig.getInstance().isTtEnabled()) {
            if (feedAdsByPosition.containsKey(newsPosition)) {
                feedAdsByPosition.get(newsPosition).clear();
            }
            return;
        }
        String adId;
        AdConfig adConfig = AdConfig.getInstance();
        // Position 0 uses the content-bottom slot and every other position the related slot; an
        // empty slot ID skips both the request and its report.
        if (newsPosition == 0) {
            adId = adConfig.getTtContentBottomId();
        } else {
            adId = adConfig.getTtContentRelatedId();
        }
        if (!TextUtils.isEmpty(adId)) {
            NativeExpressAdLoader requester = new NativeExpressAdLoader();
            // The width passed is the shorter screen side in dp, so it is the same in portrait and
            // landscape.
            requester.loadAds(adId,
                    new TouTiaoFeedLoadListener(newsPosition, 2),
                    1,
                    ScreenUtil.toDp(Math.min(ScreenUtil.getScreenSize().x, ScreenUtil.getScreenSize().y)), 0.0F);
            AdReporter.reportSdkRequest(getSourceType(), 2, newsPosition);
        }
    }

    @Override
    public AdvertisementCard fillAd(AdvertisementCard card, int newsPosition) {
        AdvertisementCard oldAdCard = card.optionalAdsCard;
        List<TouTiaoFeedAdData> touTiaoFeedAdDatas = feedAdsByPosition.get(newsPosition);
        // With no cached ad for the position, or a null head, the card's optionalAdsCard is
        // returned, which may itself be null.
        if (touTiaoFeedAdDatas == null || touTiaoFeedAdDatas.size() == 0) {
            if (oldAdCard != null) {
                return oldAdCard;
            }
            return null;
        }
        // Removing the head means each cached ad fills at most one card, in load order.
        TouTiaoFeedAdData feedAdData = touTiaoFeedAdDatas.remove(0);
        if (feedAdData == null) {
            if (oldAdCard != null) {
                return oldAdCard;
            }
            return null;
        }
        card.touTiaoAdData = feedAdData;
        return buildCard(card, feedAdData, newsPosition);
    }

    @Override
    public int getCardType(int style) {
        // Style 4 maps to card type 175; any other style maps to 174.
        if (style == 4) {
            return 175;
        } else {
            return 174;
        }
    }

    @Override
    public void cacheAds(List<TouTiaoFeedAdData> ads, int newsPosition) {
        List<TouTiaoFeedAdData> feedAds = feedAdsByPosition.get(newsPosition);
        // The old list is cleared before the empty check, so a null or empty result also empties
        // the position's cache.
        if (feedAds != null) {
            feedAds.clear();
        }
        if (ads == null || ads.size() == 0) {
            return;
        }
        if (feedAds == null) {
            feedAds = new ArrayList<>();
        }
        feedAds.addAll(ads);

        feedAdsByPosition.put(newsPosition, feedAds);
        // Each ad gets its own data object as listener, and as download listener only when its
        // action type is 1, before render is called.
        for (TouTiaoFeedAdData feedAdData : ads) {
            YDNativeExpressAd feedAd = feedAdData.getFeedAd();
            feedAd.setListener(feedAdData);
            if (feedAd.getAdActionType() == 1) {

                feedAd.setDownloadListener(feedAdData);
            }
            feedAd.render();
        }
    }


}
