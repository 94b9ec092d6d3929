/*
 * Loads the card list for the joke channel, first from a local cache and, if that fails or yields
 * nothing, from a remote first page. Later pages always come from the remote source. Every path
 * returns the inherited localList wrapped with a has-more flag. Each path also sets pageToken, the
 * shared cursor, so fetchNextPage should follow a successful fetchItemList. Before that, it sends
 * an empty token.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class JokeListLoader extends BaseListDataSource
    implements PagedItemSource<Card, BaseCardData, PagedItemList<Card>> {

  public final CardCacheLoader localSource;
  public final TaskLoader remoteSource;

  public final Channel channel;
  public String pageToken;

  public JokeListLoader(CardCacheLoader localSource, TaskLoader remoteSource, CardRepoHelper context) {
    super(context);
    this.localSource = localSource;
    this.remoteSource = remoteSource;

    pageToken = "";
    channel = new Channel();

    // The channel's id and fromId are copied from the first non-null channel of type "joke" in
    // group "g181". If the group or such a channel is missing, the channel keeps its defaults.
    Group g = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
    if (g != null) {
      for (Channel ch : g.channels) {
        if (ch != null && "joke".equals(ch.type)) {
          channel.id = ch.id;
          channel.fromId = ch.fromId;
          break;
        }
      }
    }
  }

  @Override
  public Observable<PagedItemList<Card>> fetchItemList(BaseCardData req) {
    // Any error from the cache path triggers the remote load, including the error raised for an
    // empty list.
    return loadLocalCards()
        .onErrorResumeNext(new Function<Throwable, ObservableSource<PagedItemList<Card>>>() {
          @Override
          public ObservableSource<PagedItemList<Card>> apply(Throwable throwable) throws Exception {
            return loadRemotePage();
          }
        });
  }

  @Override
  public Observable<PagedItemList<Card>> fetchNextPage(BaseCardData dummyNextPageRequest) {
    // The page after pageToken is requested. The results go through a different transformer from
    // the first-page load, and they are not written back to the channel cache.
    return remoteSource.loadTaskFor(pageToken)
        .compose(new LocalListTransformer<>(localList))
        .doOnNext(new ChannelCardGroupSetter<>("g181", "g181"))
        .flatMap(new Function<UgcJokeListData, ObservableSource<PagedItemList<Card>>>() {
      @Override
      public ObservableSource<PagedItemList<Card>> apply(UgcJokeListData response) {
        // The response's last id becomes the cursor for the next call.
        pageToken = response.getLastId();
        return Observable.just(new PagedItemList<Card>(localList, response.hasMore()));
      }
    });
  }

  @Override
  public Observable<PagedItemList<Card>> getItemList(BaseCardData req) {
    // Returns the list as it stands without loading anything, and always reports no further pages.
    return Observable.just(new PagedItemList<Card>(localList, false));
  }

  public final Observable<PagedItemList<Card>> loadRemotePage() {
    return remoteSource.loadTask()
        .compose(new NewsListTransformer<>(localList))
        .doOnNext(new ChannelCardGroupSetter<>("g181", "g181"))
        .flatMap(new Function<UgcJokeListData, ObservableSource<PagedItemList<Card>>>() {
          @Override
          public ObservableSource<PagedItemList<Card>> apply(UgcJokeListData response) {
            // Store the refreshed cards in the channel and cache it locally
            channel.newsList.clear();
            channel.newsList.addAll(localList);
            // The cache is refreshed only after a successful remote first page, never after
            // loading a next page.
            localSource.refreshChannelCache(channel, 33);

            pageToken = response.getLastId();
            return Observable.just(new PagedItemList<Card>(localList, response.hasMore()));
          }
        });
  }

  public final Observable<PagedItemList<Card>> loadLocalCards() {
    return localSource.loadCachedCards(channel)
        .compose(new CacheListTransformer<>(localList))
        .flatMap(new Function<List<Card>, ObservableSource<PagedItemList<Card>>>() {
          @Override
          public ObservableSource<PagedItemList<Card>> apply(List<Card> cardList) throws Exception {
            if (localList.isEmpty()) {
              // An empty cache becomes an error on purpose, so that fetchItemList's fallback runs.
              return Observable.error(new ReadFileCacheFailException("local list is empty"));
            } else {
              // The id of the last cached card is the cursor. With cards a, b and c, the next page
              // is requested after c's id. Cached lists report no more pages even when the remote
              // source might have more.
              pageToken = localList.get(localList.size() - 1).id;
              return Observable.just(new PagedItemList<Card>(localList, false));
            }
          }
        });
  }
}
