/*
 * Card list source for push news. fetchItemList loads cards from the repository for the given
 * string, runs them through a transformer bound to the shared localList and a feedback consumer,
 * then stores the page info as the cached header. getItemList re-emits localList with that header
 * and does no fetch. fetchNextPage emits nothing, so there is only ever one page.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class CardListPresenter10 extends CardListManager2 implements PagedItemSource<Card, StringValue, CardList3> {
    public final PushNewsSource repository;
    /**
     * Stays null until fetchItemList emits, so calling getItemList before that yields a list with
     * a null header.
     */
    public NewsEdition cachedHeader;

    public CardListPresenter10(PushNewsSource repository, CardRepoHelper repoHelper) {
        super(repoHelper);
        this.repository = repository;
    }

    @Override
    public Observable<CardList3> fetchNextPage(StringValue args) {
        return Observable.empty();
    }

    @Override
    public Observable<CardList3> getItemList(StringValue args) {
        return Observable.just(new CardList3(localList, true, cachedHeader));
    }

    @Override
    public Observable<CardList3> fetchItemList(StringValue args) {
        return repository.fetchCards(args.value)
                .compose(new NewsListTransformer<>(localList))
                .doOnNext(new ForbidFeedBackConsumer<>())
                .flatMap(new Function<TopicNewsList, ObservableSource<CardList3>>() {
                    @Override
                    public ObservableSource<CardList3> apply(TopicNewsList returnVal) {
                        cachedHeader = returnVal.getPageInfo();
                        return Observable.just(new CardList3(localList, true, cachedHeader));
                    }
                });
    }
}
