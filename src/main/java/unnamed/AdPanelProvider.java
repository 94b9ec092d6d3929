/*
 * Hands out one cached ad panel and replaces it only when none exists yet or when TextUtil.isEqual
 * finds the new card's displayScope different from the previous card's.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.bottompanel.AdContentPanel;
import com.wellatro.ad.ui.bottompanel.AdFlowPanel;

public class AdPanelProvider implements AdViewFactory2 {
    public AdCardView panel;
    public AdvertisementCard card;

    @Override
    public AdCardView createAdCard(Context context, AdvertisementCard advertisementCard) {
        if (panel == null || !TextUtil.isEqual(advertisementCard.displayScope, card.displayScope)) {
            createPanel(context, advertisementCard);
        }
        card = advertisementCard;
        return panel;
    }

    /**
     * Cards whose template ContentAdType supports get an AdContentPanel; null cards and all others
     * get an AdFlowPanel.
     */
    public final void createPanel(Context context, AdvertisementCard card) {
        if (card != null && ContentAdType.isSupportTemplate(card.getTemplate())) {
            panel = new AdContentPanel(context, card);
        } else {
            panel = new AdFlowPanel(context, card);
        }
    }
}
