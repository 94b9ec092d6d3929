/*
 * Holds a click listener and three values read from the launch Intent, then builds the objects of
 * a card list: the data source, the two use cases, the interactor, and the presenter that receives
 * those values.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class VinePlayArgs {
    public ItemClickListener source;
    public String cardId;
    public int fromSource;
    public String docId;

    public VinePlayArgs(ItemClickListener lifecycleOwner, Intent args) {
        this.source = lifecycleOwner;
        this.cardId = args != null ? args.getStringExtra("vine_play_card_id") : null;
        this.fromSource = args != null ? args.getIntExtra("vine_from_source", 0) : 0;
        // A null Intent gives a null cardId, fromSource 0 and docId "". An Intent without the doc
        // id extra gives a null docId instead.
        this.docId = args != null ? args.getStringExtra("vine_action_docid") : "";
    }

    public CardListView createPresenter(BaseListPresenter<Card, StringRequest2, PagedItemList<Card>> cardFetcher, IncreaseRefCountUseCase cardSubscriber, ReleaseUseCase cardFilter, BaseCardInteractor cardFetchScheduler) {
        // With no listener, the shared NoOpChannelListener instance is returned instead of a
        // loader built from the other arguments.
        return this.source == null ? NoOpChannelListener.getInstance() : new CardListLoader6(this.source, null, cardFetcher, docId, cardId, fromSource, cardSubscriber, cardFilter, cardFetchScheduler);
    }

    public BaseCardInteractor createSchedulerContext(HotEventCardFetcher cardFetcher, Scheduler cardFetchScheduler, Scheduler cardSubscribeScheduler) {
        return new BaseCardInteractor(cardFetcher, cardFetchScheduler, cardSubscribeScheduler);
    }

    public CardPolicy createUseCase(HotEventCardFetcher cardFetchScheduler, Scheduler cardSubscribeScheduler) {
        // The same Scheduler is passed as both the second and the third constructor argument, as
        // it is in createFetcher.
        return new CardPolicy(cardFetchScheduler, cardSubscribeScheduler, cardSubscribeScheduler);
    }

    public BaseListPresenter<Card, StringRequest2, PagedItemList<Card>> createDataSource(HotEventCardFetcher cardFetchScheduler, Scheduler cardSubscribeScheduler, Scheduler cardSubscribeScheduler2) {
        return new BaseListPresenter<>(cardFetchScheduler, cardSubscribeScheduler, cardSubscribeScheduler2);
    }

    public ReleaseUseCase createFetcher(HotEventCardFetcher cardFetchScheduler, Scheduler cardSubscribeScheduler) {
        return new ReleaseUseCase(cardFetchScheduler, cardSubscribeScheduler, cardSubscribeScheduler);
    }

}
