/*
 * Runs a chain of per-item side effects on each list response. After two checks, items whose card
 * id already appears in existingCards are removed in place, and the survivors are then appended to
 * existingCards. The order matters: if the append ran first, every item would match itself and be
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class CardDedupTransformer implements ObservableTransformer<NewsListRequest2, NewsListRequest2> {

	/**
	 * This is the caller's list, and it is both read and grown here, so each later response is
	 * filtered against every card let through before it.
	 */
	public final List<Card> existingCards;

	public CardDedupTransformer(final List<Card> existingCards) {
		this.existingCards = existingCards;
	}

	@Override
	public ObservableSource<NewsListRequest2> apply(Observable<NewsListRequest2> observable) {
		return observable.doOnNext(new ApiResponseErrorChecker<NewsListRequest2>())
				.doOnNext(new NonEmptyResponseConsumer<NewsListRequest2>())
				.doOnNext(new Consumer<NewsListRequest2>() {
					@Override
					public void accept(NewsListRequest2 newsListRequest2) {
						if (newsListRequest2.getItems() != null) {
							List<Card> result = newsListRequest2.getItems();
							Iterator<Card> it = result.iterator();
							while (it.hasNext()) {
								Card next = it.next();
								if (next == null) {
									continue;
								}

								boolean bFilter = false;
								for (Card current : existingCards) {
									if (current == null) {
										continue;
									}
									// TextUtils.equals treats two null ids as equal, so a card
									// with a null id is dropped whenever any existing card also
									// has a null id.
									if (TextUtils.equals(current.id, next.id)) {
										bFilter = true;
										break;
									}
								}
								if (bFilter) {
									it.remove();
								}
							}
						}
					}
				}).doOnNext(new Consumer<NewsListRequest2>() {
					@Override
					public void accept(NewsListRequest2 newsListRequest2) {
						if (newsListRequest2.getItems() != null) {
							existingCards.addAll(newsListRequest2.getItems());
						}
					}
				});
	}
}
