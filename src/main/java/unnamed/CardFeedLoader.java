/*
 * Drives a paged card list for an immersive video feed, loading the first page through
 * firstPageExecutor and later pages through nextPageExecutor, both reporting back through
 * applyCards. start (also reached through refresh) sends a plain CardGroup, while hideLoading
 * sends a request built from the last card applied, so later pages depend on what earlier loads
 * delivered. Both loads share one result rule: items with state 2 on success, the cards already
 * bound with state 1 on NullDataException, and null with state 0 on any other error. The
 * constructor must set targetDocId before building sessionId and the executors before attaching
 * the view.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.LinkedList;
import java.util.List;

public class CardFeedLoader extends BaseVideoListPresenter {
    /**
     * Runs the request from start and refresh, which carries no listener and no channel model.
     */
    public final BaseListPresenter<Card, CardGroup, PagedItemList<Card>> firstPageExecutor;
    /**
     * Runs the request from hideLoading, which createCardRequest builds from lastCard.
     */
    public final PagedUseCase<Card, CardGroup, PagedItemList<Card>> nextPageExecutor;
    public final List<Card> cards;
    public final List<Card> otherCards;
    public final String sessionId;
    /**
     * Passed as the last argument of each CardListener4 built by createCardRequest.
     */
    public String pageTag;

    /**
     * The last card of the most recent non-empty batch applied, which decides what
     * createCardRequest asks for next.
     */
    public Card lastCard;

    @Override
    public void applyCards(List<Card> cards, int state) {
        // The parent applies the batch first. A null or empty batch leaves lastCard at its
        // previous value, so a failed load does not reset the paging anchor.
        super.applyCards(cards, state);
        if (cards != null && !cards.isEmpty()) {
            this.lastCard = cards.get(cards.size() - 1);
        }
    }

    @Override
    public void hideLoading() {
        // createCardRequest returns null unless lastCard is a VideoLiveCard, and that null is
        // handed to the executor unchanged.
        this.nextPageExecutor.execute(createCardRequest(), new ResultObserver<PagedItemList<Card>>() {
            @Override
            public void onNext(PagedItemList<Card> o) {
                applyCards(o.items, 2);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NullDataException) {
                    // No data is not shown as an empty list: the cards already bound are
                    // re-applied with state 1, so the list keeps its contents.
                    applyCards(getBoundCards(CardFeedLoader.this), 1);
                } else {
                    applyCards(null, 0);
                }
            }
        });
    }

    public CardFeedLoader(ItemClickListener viewRef, RefreshData refreshData, List<Card> cards, List<Card> otherCards, String docId, BaseListPresenter<Card, CardGroup, PagedItemList<Card>> firstLoadExecutor, PagedUseCase<Card, CardGroup, PagedItemList<Card>> nextPageExecutor, int loadType, IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase, BaseCardInteractor interactor, String pageTag) {
        super(loadType, increaseRefCountUseCase, releaseUseCase, interactor);
        this.refreshData = refreshData;
        this.cards = cards;
        this.otherCards = otherCards;
        // Must be set before buildSessionId runs, because buildSessionId appends targetDocId to
        // the id.
        this.targetDocId = docId;
        this.firstPageExecutor = firstLoadExecutor;
        this.nextPageExecutor = nextPageExecutor;
        // attachView passes the view to both executors as their lifecycle owner, so it has to come
        // after the two executor fields are assigned.
        this.attachView(viewRef);
        this.sessionId = buildSessionId();
        this.pageTag = pageTag;
    }

    public final CardGroup createCardRequest() {
        // Only a VideoLiveCard anchor produces a request, because the listener needs its srcDocId.
        // With any other anchor, or none, the method returns null.
        if ((this.lastCard instanceof VideoLiveCard)) {
            // When the source is 8 and refresh data exists, the request carries the channel, group
            // id and group-from id instead of a listener, and its last argument is false.
            if ((getSource() == 8) && (this.refreshData != null)) {
                ChannelCardModel.Builder builder = ChannelCardModel.builder();
                builder.setChannel(refreshData.channel);
                builder.setGroupId(refreshData.groupId);
                builder.setGroupFromId(refreshData.groupFromId);
                ChannelCardModel model = builder.build();
                return new CardGroup(this.otherCards, this.cards, model, false);
            }

            boolean comingFromTheme = (getSource() == 1) || (getSource() == 3);
            String fromType = comingFromTheme ? "theme" : "";
            boolean hasChannel = (getRefreshData() != null) && (getRefreshData().channel != null);
            // Example: with source 3 and a refresh channel, fromType is "theme" and fromChannelId
            // is that channel's fromId. With source 5, both are empty strings.
            String fromChannelId = (comingFromTheme && hasChannel) ? getRefreshData().channel.fromId : "";

            CardListener4 cardListener = new CardListener4(
                    ((VideoLiveCard) lastCard).srcDocId, lastCard.id,
                    lastCard.cType, lastCard.videoType,
                    sessionId, "immersive", false, fromType, fromChannelId, "", "", pageTag);
            return new CardGroup(this.otherCards, this.cards, cardListener);
        }
        return null;
    }

    public final CardGroup createBasicRequest() {
        return new CardGroup(this.otherCards, this.cards, null);
    }

    public final String buildSessionId() {
        HipuAccount acc = UserDataStore.getInstance().getAccount();
        // An account whose userId is 0 or below adds no prefix. Example: user 42, clock value T
        // and doc "d1" give "42_T_d1". With no account and no doc id, the result is just "T".
        String userId = acc != null && acc.userId > 0 ? acc.userId + "_" : "";
        String sessionId = userId + System.currentTimeMillis();
        if (!TextUtils.isEmpty(targetDocId)) {
            sessionId += '_' + targetDocId;
        }
        return sessionId;
    }

    public static List<Card> getBoundCards(CardFeedLoader loader) {
        return loader.copyBoundCards();
    }

    /**
     * Builds a new list from the inherited items, keeping only Card instances and skipping any
     * other row objects. If items is null, the list is empty.
     */
    public final List<Card> copyBoundCards() {
        List<Card> boundCards = new LinkedList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof Card) {
                    boundCards.add((Card) item);
                }
            }
        }
        return boundCards;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void refresh() {
        // A refresh is a full restart: the first page is requested again with a basic request
        // rather than paging onward from lastCard.
        start();
    }

    @Override
    public void start() {
        super.start();
        firstPageExecutor.execute(createBasicRequest(), new ResultObserver<PagedItemList<Card>>() {
            @Override
            public void onNext(PagedItemList<Card> o) {
                applyCards(o.items, 2);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NullDataException) {
                    applyCards(getBoundCards(CardFeedLoader.this), 1);
                } else {
                    applyCards(null, 0);
                }
            }
        });
    }


    @Override
    public void attachView(ItemClickListener listView) {
        super.attachView(listView);
        if (listView != null) {
            firstPageExecutor.setLifecycleOwner(listView);
            nextPageExecutor.setLifecycleOwner(listView);
        }
    }

    @Override
    public void onDataLoaded(List<Card> data) {
        // Data delivered directly is applied with the same success state 2 as an executor result.
        applyCards(data, 2);
    }
}
