/*
 * Card list source for a theme discovery album: a fetch loads the list, prepends a tip card
 * carrying the album description, and emits it with the album name. getItemList re-emits the
 * current list with the album name remembered from the last fetch; there is no next page.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ThemeDiscoverDataSource extends CardListManager2 implements PagedItemSource<Card, ContentItem, PresenterTransformer> {

    public final DiscoverListRequestFactory useCase;

    public ThemeDiscoverDataSource(DiscoverListRequestFactory useCase, CardRepoHelper repoHelper) {
        super(repoHelper);
        this.useCase = useCase;
    }

    public FetchNewsListResponse.AlbumEntity album;

    @Override
    public Observable<PresenterTransformer> fetchNextPage(ContentItem query) {
        // Emits no item and completes at once, so paging stops after the first page.
        return Observable.empty();
    }

    @Override
    public Observable<PresenterTransformer> getItemList(ContentItem query) {
        // Before any fetch the album is null, so the name passed is "".
        return Observable.just(new PresenterTransformer(localList, album != null ? album.getName() : "", false));
    }

    @Override
    public Observable<PresenterTransformer> fetchItemList(ContentItem query) {
        return useCase.fetchNewsList(query)
                .compose(new NewsListTransformer<>(localList))
                .flatMap(new Function<NewsListRequest2, ObservableSource<PresenterTransformer>>() {
                    @Override
                    public ObservableSource<PresenterTransformer> apply(NewsListRequest2 response) {
                        ThemeDiscoverTipCard tip = new ThemeDiscoverTipCard();
                        // The album is stored for later getItemList calls, and the tip goes in at
                        // index 0 only after NewsListTransformer has processed localList.
                        album = response.getAlbumEntity();
                        tip.title = album != null ? album.getDescription() : "";
                        localList.add(0, tip);
                        return Observable.just(new PresenterTransformer(localList, album != null ? album.getName() : "", false));
                    }
                });
    }
}
