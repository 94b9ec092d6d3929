/*
 * Chooses the view holder class for a WeMeidaVideoCard by delegating both the per-card lookup and
 * the supported-class list to one VideoLiveCardBinder; the fallback is the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;

public class WeMediaVideoCardClassMapper extends CardViewHolderFactory<WeMeidaVideoCard> {
    public final VideoLiveCardBinder typeRegistry = new VideoLiveCardBinder();

    public WeMediaVideoCardClassMapper() {
    }

    @Override
    public Class<?> getViewHolderClass(WeMeidaVideoCard card) {
        return this.typeRegistry.getViewHolderClass(card);
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return typeRegistry.getSupportedClasses();
    }

    @Override
    public Class<?> getFallbackClass() {
        return WeMeidaVideoCard.class;
    }
}
