/*
 * Presenter that shows a fixed list of cards: on start or refresh it wraps the given cards in a
 * CardGroup request, runs that request through the supplied loader, and hands the loaded items to
 * applyCards. The constructor stores the cards and the title, then attaches the click listener,
 * which also binds the loader to that listener as its lifecycle owner.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Use when hope to show given cards.
 */
public class CardListController2 extends BaseVideoListPresenter {

    public final BaseListPresenter<Card, CardGroup, PagedItemList<Card>> cardLoader;
    public final List<Card> cards;

    public CardListController2(
            ItemClickListener clickListener,
            List<Card> cards,
            String title,
            BaseListPresenter<Card, CardGroup, PagedItemList<Card>> cardLoader,
            int type,
            IncreaseRefCountUseCase increaseRefCountUseCase,
            ReleaseUseCase releaseUseCase,
            BaseCardInteractor baseCardInteractor) {
        super(type, increaseRefCountUseCase, releaseUseCase, baseCardInteractor);
        this.cards = cards;
        this.targetDocId = title;
        this.cardLoader = cardLoader;
        // Must run after cardLoader is assigned, because the overridden attachView calls
        // cardLoader.setLifecycleOwner.
        attachView(clickListener);
    }

    @Override
    public void attachView(ItemClickListener view) {
        super.attachView(view);
        // A null listener is still passed to the base class, but the loader is then left without a
        // lifecycle owner.
        if (view != null) {
            cardLoader.setLifecycleOwner(view);
        }
    }

    public final CardGroup createRequest() {
        return new CardGroup(null, cards, null);
    }

    @Override
    public void refresh() {
        // Refresh re-runs start, so each refresh sends a new loader request.
        start();
    }

    @Override
    public void start() {
        super.start();
        cardLoader.execute(createRequest(), new ResultObserver<PagedItemList<Card>>() {
            @Override
            public void onNext(PagedItemList<Card> cardList) {
                applyCards(cardList.items, -1);
            }

            @Override
            public void onError(Throwable e) {
                // On failure, applyCards gets null and 0 instead of the items and -1.
                applyCards(null, 0);
            }
        });
    }

    @Override
    public void hideLoading() {
        // 空实现
    }

    @Override
    public void onDataLoaded(List<Card> cardList) {
        applyCards(cardList, -1);
    }

    @Override
    public int getType() {
        return 3;
    }
}
