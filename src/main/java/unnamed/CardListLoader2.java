/*
 * Loads a card list in two stages through the injected use cases and feeds every result into the
 * inherited list state through applyCards. start, and so refresh, runs the first-page loader with
 * a request that holds only the channel id. hideLoading runs the next-page loader with a live
 * request built from lastCard. applyCards records the last card of each non-empty batch, so the
 * next live request picks up after it. The requestId built once in the constructor is reused by
 * every live request of this instance.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.ArrayList;
import java.util.List;

public class CardListLoader2 extends BaseVideoListPresenter {

    public final String channelId;
    public final boolean pullToRefresh;
    public final String requestId;
    public final BaseListPresenter<Card, CardGroup, PagedItemList<Card>> firstPageLoader;
    public final PagedUseCase<Card, CardGroup, PagedItemList<Card>> nextPageLoader;
    /**
     * Anchor for createLiveRequest; it stays null until a non-empty batch is applied, and null or
     * empty batches keep the previous anchor.
     */
    public Card lastCard;
    public String pushSource;

    public CardListLoader2(ItemClickListener clickListener, String channelId, boolean pullToRefresh,
                                 BaseListPresenter<Card, CardGroup, PagedItemList<Card>> firstPageLoader,
                                 PagedUseCase<Card, CardGroup, PagedItemList<Card>> nextPageLoader, int source,
                                 IncreaseRefCountUseCase increaseRefCountUseCase,
                                 ReleaseUseCase releaseUseCase,
                                 BaseCardInteractor baseCardInteractor,
                                 String pushSource) {
        super(source, increaseRefCountUseCase, releaseUseCase, baseCardInteractor);
        this.channelId = channelId;
        this.pullToRefresh = pullToRefresh;
        this.firstPageLoader = firstPageLoader;
        this.nextPageLoader = nextPageLoader;
        // Both loaders are assigned above because attachView calls setLifecycleOwner on them;
        // calling it earlier would meet null fields.
        attachView(clickListener);
        // Built after attachView and reads the inherited targetDocId as it is at this moment, so
        // the id stays fixed for the object's lifetime.
        this.requestId = buildRequestId();
        this.pushSource = pushSource;
    }

    @Override
    public int getType(){
        return 1;
    }

    @Override
    public void hideLoading(){
        // Fetches the next page from lastCard; when lastCard is not a VideoLiveCard,
        // createLiveRequest returns null and the loader receives that null as its request.
        nextPageLoader.execute(createLiveRequest(), new ResultObserver<PagedItemList<Card>>() {
            @Override
            public void onNext(PagedItemList<Card> pagedItemList) {
                applyCards(pagedItemList.items, 2);
            }

            @Override
            public void onError(Throwable e) {
                // A NullDataException re-applies the cards already listed with place 1 rather than
                // clearing them; any other error applies null with place 0.
                if (e instanceof NullDataException) {
                    applyCards(getCardList(), 1);
                }else {
                    applyCards(null, 0);
                }
            }
        });
    }

    public final CardGroup createLiveRequest() {
        // Only a VideoLiveCard anchor yields a request; any other lastCard, null included, makes
        // this method return null.
        if (lastCard instanceof VideoLiveCard) {
            // Example: source 3 with refresh data whose channel fromId is "c1" gives channelMode
            // "theme" and channelFromId "c1"; source 2 gives "" for both, whatever the refresh
            // data holds.
            boolean themeMode = getSource() == 1 ||
                    getSource() == 3;
            String channelMode = themeMode ? "theme" : "";
            boolean hasChannelFrom = getRefreshData() != null && getRefreshData().channel != null;
            String channelFromId = (themeMode && hasChannelFrom) ? getRefreshData().channel.fromId : "";
            CardListener4 request = new CardListener4(
                    ((VideoLiveCard) lastCard).srcDocId,
                    lastCard.id,
                    lastCard.cType,
                    lastCard.videoType,
                    requestId,
                    "immersive",
                    false,
                    channelMode,
                    channelFromId,
                    "", "", this.pushSource);
            // Channel and group fields come from the anchor card; this loader's own channelId goes
            // only into the outer CardGroup.
            request.setChannel(lastCard.channelId);
            request.setChannelFromId(lastCard.channelFromId);
            request.setGroupId(lastCard.groupId);
            request.setGroupFromId(lastCard.groupFromId);
            return new CardGroup(channelId, request);
        }
        return null;
    }

    public final CardGroup createBaseRequest() {
        // The first-page request has no inner request, only the channel id.
        return new CardGroup(channelId, null);
    }

    @Override
    public void onDataLoaded(List<Card> cards) {
        applyCards(cards, 2);
    }

    /**
     * Example: account userId 42, clock 1000 and targetDocId "d9" give "42_1000_d9"; with no
     * account, a userId of 0 or below, and an empty targetDocId, the result is just "1000".
     */
    public final String buildRequestId() {
        String userId = "";
        HipuAccount user =
                UserDataStore.getInstance().getAccount();
        if (user != null && user.userId > 0) {
            userId = user.userId + "_";
        }
        String requestId = userId + System.currentTimeMillis();
        if (!TextUtils.isEmpty(targetDocId)) {
            requestId += "_" + targetDocId;
        }
        return requestId;
    }

    /**
     * Keeps only the Card instances from the inherited items, in order; a null items gives an
     * empty list, never null.
     */
    public final List<Card> getCardList() {
        List<Card> cards = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof Card) {
                    cards.add((Card) item);
                }
            }
        }
        return cards;
    }

    @Override
    public void refresh() {
        // Reuses start, so a refresh also calls super.start and uses the same pullToRefresh place
        // choice.
        start();
    }

    @Override
    public void start() {
        super.start();
        firstPageLoader.execute(createBaseRequest(), new ResultObserver<PagedItemList<Card>>() {
            @Override
            public void onNext(PagedItemList<Card> pagedItemList) {
                // pullToRefresh is fixed at construction and picks place 2 or 1 for every
                // first-page result of this loader.
                applyCards(pagedItemList.items, pullToRefresh ? 2 : 1);
            }

            @Override
            public void onError(Throwable e) {
                applyCards(null, 0);
            }
        });
    }

    @Override
    public void attachView(ItemClickListener itemClickListener) {
        super.attachView(itemClickListener);
        // A null listener still reaches super.attachView but leaves the lifecycle owners of both
        // loaders as they were.
        if (itemClickListener != null) {
            firstPageLoader.setLifecycleOwner(itemClickListener);
            nextPageLoader.setLifecycleOwner(itemClickListener);
        }
    }

    // Remembers the last card of each non-empty batch for the next live request.
    @Override
    public void applyCards(List<Card> data, int dataPlace) {
        super.applyCards(data, dataPlace);
        if (data != null && !data.isEmpty()) {
            lastCard = data.get(data.size() - 1);
        }
    }
}
