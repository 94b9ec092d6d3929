/*
 * Pages a channel's card list in steps of 30 and keeps every loaded card in the inherited
 * localList. fetchItemList loads the first page and runs it through logging, processing,
 * validation and the local list update. It then builds a TransformerInput from localList and
 * copies channel details from the response. fetchNextPage appends further pages, starting at
 * getEndPosition. getItemList returns localList without a request.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class ChannelCardListPresenter extends BaseListDataSource implements PagedItemSource<Card, ChannelPayload, TransformerInput> {

    public final ChannelCardListSource repository;
    public Channel channel;
    /**
     * Start position for the next page: 30 after the first page, plus 30 after each further page.
     */
    public int offset;
    /**
     * Taken from isLoaded of the latest first-page result; fetchNextPage leaves it unchanged.
     */
    public boolean hasMore;

    public ChannelCardListPresenter(final ChannelCardListSource repository,
                                    final CardRepoHelper listDataContext) {
        super(listDataContext);
        this.repository = repository;
    }

    @Override
    public Observable<TransformerInput> fetchItemList(ChannelPayload params) {
        // Only the channel is kept; updateData ignores the other three arguments.
        updateData(params.channel, params.sourceTag, params.channelName, params.sourceType);
        // The doOnNext steps run in order on each result, so LocalListUpdater, which is given
        // localList, runs before flatMap reads that list.
        return repository.fetchItems(params, 0, 30).
                doOnNext(new ResultLogger<>()).
                doOnNext(new CardListPreprocessor<>()).
                doOnNext(new CardListPostprocessor<>()).
                doOnNext(new CardListValidator<>()).
                doOnNext(new LocalListUpdater<>(localList)).flatMap(new Function<CardListData, ObservableSource<TransformerInput>>() {
                    @Override
                    public ObservableSource<TransformerInput> apply(CardListData cardListData) {
                        hasMore = cardListData.isLoaded;
                        // The list, its size and the non-empty flag all come from localList after
                        // the update, not from this page alone.
                        TransformerInput input = new TransformerInput(getCards(), getLoadedCards().size(),
                                !getCurrentCards().isEmpty());
                        input.extraInfo = cardListData.extraInfo;
                        input.classifies.addAll(cardListData.classifyList);
                        updateChannelInfo(channel, cardListData.response);
                        input.channel = channel;
                        // offset is reset to the page size of 30, whatever number of cards came back.
                        // For example, the first page plus two next pages leave it at 90.
                        offset = 30;
                        return Observable.just(input);
                    }
                });
    }

    /**
     * This accessor and the other private card accessors all return the same localList.
     */
    private List<Card> getCards() {
        return localList;
    }

    @Override
    public Observable<TransformerInput> getItemList(ChannelPayload any) {
        return Observable.just(new TransformerInput(localList, 0, !localList.isEmpty()));
    }

    @Override
    public Observable<TransformerInput> fetchNextPage(ChannelPayload params) {
        return repository.fetchNextItems(params, getEndPosition(), 30).flatMap(new Function<CardListData, ObservableSource<TransformerInput>>() {
            @Override
            public ObservableSource<TransformerInput> apply(CardListData cardListData) throws Exception {
                // Appends to localList, so the size passed below and later getEndPosition calls
                // both include this page.
                getCardsToAdd().addAll(cardListData.getCards());
                offset += 30;
                // The third argument is false when this page came back with no cards.
                return Observable.just(new TransformerInput(getCardsForResult(), getCardsForSize().size(),
                        !cardListData.getCards().isEmpty()));
            }
        });
    }

    private List<Card> getCardsToAdd() {
        return localList;
    }

    /**
     * Requests start at 0 while no cards are loaded, otherwise at offset. For example, after the
     * first page and one further page, offset is 60.
     */
    public int getEndPosition() {
        if (getCardsForSize().size() == 0) {
            return 0;
        }
        return offset;
    }

    private List<Card> getCardsForResult() {
        return localList;
    }

    private List<Card> getCardsForSize() {
        return localList;
    }

    /**
     * Writes four response values into the channel fields as assigned below. The name is replaced
     * with response.sourceId only when that value is non-empty and differs, so an empty sourceId
     * keeps the current name.
     */
    public void updateChannelInfo(Channel channel, FetchNewsListResponse response) {
        if (channel == null) {
            channel = new Channel();
        }
        channel.image = response.subtitle;
        channel.wemediaHeaderBgImg = response.channelId;
        channel.wemediaHeaderBgColor = response.shareUrl;
        channel.disableSubscribe = response.pageIndex;
        String channelDesc = response.sourceId;
        if (!StringUtils3.isEmpty(channelDesc) && !StringUtils3.isEqual(channel.name, channelDesc)) {
            channel.name = channelDesc;
        }
    }

    private List<Card> getLoadedCards() {
        return localList;
    }

    private List<Card> getCurrentCards() {
        return localList;
    }

    public void updateData(Channel channel, String sourceId,
                           String listName, int position) {
        this.channel = channel;
    }
}
