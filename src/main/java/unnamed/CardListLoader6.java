/*
 * Loads the card list of one channel into the presenter state inherited from
 * BaseVideoListPresenter. start() asks the executor for the page named by channelId and hands its
 * items to applyCards with 4, or applies null with 0 when the request fails. refresh() just runs
 * start() again, and onDataLoaded sends cards supplied from elsewhere down the same applyCards
 * path.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

public class CardListLoader6 extends BaseVideoListPresenter {
    public BaseListPresenter<Card, StringRequest2, PagedItemList<Card>> executor;
    public String channelId;

    public CardListLoader6(
            ItemClickListener owner,
            RefreshData refreshData,
            BaseListPresenter<Card, StringRequest2, PagedItemList<Card>> executor,
            String channelId,
            String initialCard,
            int type,
            IncreaseRefCountUseCase useCase,
            ReleaseUseCase interactor2,
            BaseCardInteractor interactor) {
        super(type, useCase, interactor2, interactor);
        this.refreshData = refreshData;
        this.executor = executor;
        this.channelId = channelId;
        this.targetDocId = initialCard;

        // Runs only after executor is assigned, because the overriding attachView dereferences it
        // whenever owner is non-null.
        attachView(owner);
    }

    @Override
    public void attachView(ItemClickListener owner) {
        super.attachView(owner);
        // With a null owner the superclass still gets the call, but the executor is not bound to
        // any lifecycle here.
        if (owner != null) {
            executor.setLifecycleOwner(owner);
        }
    }

    @Override
    public void hideLoading() {
    }

    public final StringRequest2 createRequest() {
        return new StringRequest2(channelId);
    }

    @Override
    public void refresh() {
        start();
    }

    @Override
    public void start() {
        super.start();
        executor.execute(createRequest(), new ResultObserver<PagedItemList<Card>>() {
            @Override
            public void onNext(PagedItemList<Card> value) {
                applyCards(value.items, 4);
            }

            @Override
            public void onError(Throwable e) {
                applyCards(null, 0);
            }
        });
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public void onDataLoaded(List<Card> cards) {
        applyCards(cards, 4);
    }
}
