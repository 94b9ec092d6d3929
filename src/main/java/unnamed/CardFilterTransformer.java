/*
 * RxJava transformer that prunes each passing response's items list in place. Ads, live video
 * cards, theme topic cards with display type 210, function cards whose action is "micro_talk" and
 * hot tracking cards with display type 195 are kept. The same mutated response object is emitted
 * downstream, so the items list must support Iterator.remove.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class CardFilterTransformer<Response extends BaseItemList<Card>> implements ObservableTransformer<Response,Response> {

	@Override
	public ObservableSource<Response> apply(Observable<Response> upstream) {
		return upstream.doOnNext(new Consumer<Response>() {
			@Override
			public void accept(Response response) throws Exception {
				final Iterator<Card> iterator = response.items.iterator();
				while (iterator.hasNext()) {
					final Card card = iterator.next();
					// Each empty branch means keep, and only cards reaching the final else are
					// removed. For example, a HotTrackingCard with display type 100 fails the 195
					// check and is removed.
					if (card instanceof AdvertisementCard) {
					} else if (card instanceof VideoLiveCard) {
					} else if (isThemeTopicCard(card)) {
					} else if (isMicroTalkCard(card)) {
					} else if (isHotTrackingCard(card)) {
					} else {
						iterator.remove();
					}
				}
			}
		});
	}

	public final boolean isMicroTalkCard(Card card) {
		// TextUtils.equals accepts null, so a FunctionCard with a null action is simply removed.
		if (card instanceof FunctionCard && TextUtils.equals("micro_talk", ((FunctionCard) card).action)) {
			return true;
		}
		return false;
	}

	public final boolean isHotTrackingCard(Card card) {
		if (card instanceof HotTrackingCard && card.displayType == 195) {
			return true;
		}
		return false;
	}

	public final boolean isThemeTopicCard(Card card) {
		if (card instanceof ThemeSpecialTopicCard && card.displayType == 210) {
			return true;
		}
		return false;
	}
}
