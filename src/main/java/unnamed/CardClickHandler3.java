package unnamed;

import android.app.Activity;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Opens a card tapped outside a news list (the hot-list cards of the search page): the card is
 * opened and reported as the lists do it (CardClickHandler2), with a delegate for that page.
 */
public class CardClickHandler3 {

    public final CardClickHandler2 opener = new CardClickHandler2();

    public void onCardClick(Activity activity, Card card, int position) {
        if (activity == null || card == null) {
            return;
        }
        AdvertisementCardDelegate delegate = new AdvertisementCardDelegate(
                RefreshData.emptyData(activity.getClass().getSimpleName()), activity);
        opener.openCard(activity, card, card, delegate, position);
    }
}
