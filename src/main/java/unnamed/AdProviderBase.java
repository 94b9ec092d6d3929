package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.List;

/**
 * An ad source of the feeds and the article page that fills ad slots from an ad SDK (the CSJ
 * managers and TouTiaoFeedAdProvider, handed out by FeedAdFactory). setPosition starts loading
 * ads for a slot; the SDK's listener hands the loaded ads back through dispatchResult, the source
 * keeps them, and fillAd later puts one of them into an ad card (or falls back to the card's
 * optional ad).
 *
 * @param <P> the slot request (position and size)
 * @param <D> the SDK's ad data
 */
public abstract class AdProviderBase<P, D> {
    /** The last slot request that setPosition received. */
    public P position;

    /** The ad source's type as the ad reports send it. */
    public abstract int getSourceType();

    public abstract String getSourceName();

    /** The ad template that cards filled for this slot are shown with. */
    public abstract int getCardType(int position);

    /** Asks the SDK for ads for the slot. */
    public abstract void loadAds(P position);

    /** Puts a kept ad into the card; without one the card's optional ad (or null) is returned. */
    public abstract AdvertisementCard fillAd(AdvertisementCard card, int position);

    /** Keeps the ads the SDK loaded for the slot. */
    public abstract void cacheAds(List<D> ads, int position);

    /** Remembers the slot request and starts loading ads for it. */
    public void setPosition(P position) {
        this.position = position;
        if (position != null) {
            loadAds(position);
        }
    }

    /** The SDK's answer for a slot (null after an error): kept for the next fillAd. */
    public void dispatchResult(List<D> ads, int position) {
        cacheAds(ads, position);
    }

    /** Makes the card show the SDK ad: the slot's template, with the ad data attached. */
    public AdvertisementCard buildCard(AdvertisementCard card, D data, int position) {
        card.touTiaoAdData = data;
        card.setTemplate(getCardType(position));
        return card;
    }
}
