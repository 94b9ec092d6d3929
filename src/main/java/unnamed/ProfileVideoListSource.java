/*
 * Wraps another PagedItemSource to serve a profile's live video cards as a single CardListLoader10
 * page. The initial and refresh loads both call the wrapped source's getItemList with null. They
 * keep only copies of the VideoLiveCard entries and build a card list with auto refresh turned
 * off. There is no paging, so the next page always fails with NullDataException.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ProfileVideoListSource implements
        PagedItemSource<Card, BaseCardData, CardListLoader10> {

    /**
     * Raw-typed upstream source; its list items are cast to Card only after filtering.
     */
    public final PagedItemSource source;

    public ProfileVideoListSource(PagedItemSource source) {
        this.source = source;
    }

    @Override
    public Observable<CardListLoader10> getItemList(BaseCardData params) {
        return fetchVideoItems();
    }

    @Override
    public Observable<CardListLoader10> fetchItemList(BaseCardData params) {
        return fetchVideoItems();
    }

    @Override
    public Observable<CardListLoader10> fetchNextPage(BaseCardData params) {
        return Observable.error(new NullDataException(""));
    }

    /**
     * doOnNext replaces the list's items in place, so flatMap reads only the copied video cards;
     * entries of other types are dropped.
     */
    public final Observable<CardListLoader10> fetchVideoItems() {
        return source.getItemList(null)
                .doOnNext(new Consumer<PagedItemList>() {
                    @Override
                    public void accept(PagedItemList itemList) {
                        List items = new ArrayList();
                        for (Object o : itemList.items) {
                            if (o instanceof VideoLiveCard) {
                                VideoLiveCard videoCard = copyVideoCard((VideoLiveCard) o);
                                items.add(videoCard);
                            }
                        }
                        itemList.items.clear();
                        itemList.items.addAll(items);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) {
                        // IgnoreException becomes NullDataException and other errors pass through
                        // unchanged; because this comes after doOnNext, an error thrown while
                        // copying is mapped too.
                        if (throwable instanceof IgnoreException) {
                            return Observable.error(new NullDataException(""));
                        }
                        return Observable.error(throwable);
                    }
                })
                .flatMap(new Function<PagedItemList, ObservableSource<CardListLoader10>>() {
                    @Override
                    public ObservableSource<CardListLoader10> apply(PagedItemList response) {
                        ArrayList<Card> cards = new ArrayList<>();
                        for (Object o : response.items) {
                            cards.add((Card) o);
                        }
                        CardListLoader10.CardListBuilder builder = CardListLoader10.builder();
                        builder.setCards(cards);
                        builder.setAutoRefresh(false);
                        return Observable.just(builder.build());
                    }
                });
    }

    /**
     * Keeps the ProfileVideoLiveCard subclass when the source is one and copies content from the
     * source, then sets id from docid so the copy's id is the document id.
     */
    public final VideoLiveCard copyVideoCard(VideoLiveCard source) {
        VideoLiveCard target;
        if (source instanceof ProfileVideoLiveCard) {
            target = new ProfileVideoLiveCard();
        } else {
            target = new VideoLiveCard();
        }
        target.copyContent(source, true);
        target.id = source.docid;
        return target;
    }
}
