/*
 * Reads an ad card, a card id and a source code from a launch Intent. It offers factory methods
 * that wrap a CardListDataSource with schedulers in use-case and presenter types.
 * createVinePresenter combines the repository, the cards and three of those objects into a
 * CardListController2. When there is no repository, it returns the shared no-op listener instead.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class VinePlayModule {
    public final ItemClickListener repository;
    public final List<Card> cards = new ArrayList<>();
    public final String vinePlayCardId;
    public final int vineFromSource;


    public VinePlayModule(ItemClickListener repository,Intent intent) {
        this.repository = repository;
        if (intent != null) {
            // When an intent is present, the extra is added even if it is absent, which adds a
            // null element. A value that is not an AdvertisementCard throws ClassCastException.
            cards.add((AdvertisementCard) intent.getSerializableExtra("ad_card"));
        }
        // A null intent gives a null card id and a source of 0; missing extras give the same
        // defaults.
        vinePlayCardId = intent != null ? intent.getStringExtra("vine_play_card_id") : null;
        vineFromSource = intent != null ? intent.getIntExtra("vine_from_source", 0) : 0;
    }


    public CardListView createVinePresenter(  BaseListPresenter<Card, CardGroup, PagedItemList<Card>> cardSource,
                                              IncreaseRefCountUseCase subscribeScheduler,
                                              ReleaseUseCase observeScheduler,
                                              BaseCardInteractor dataSource) {

        // Returns the no-op listener when repository is null; otherwise the presenter that shows
        // the given cards (as CardPresenterModule2 builds it).
        return repository == null || cards == null ? NoOpChannelListener.getInstance() : new CardListController2(repository, cards, vinePlayCardId, cardSource, vineFromSource, subscribeScheduler, observeScheduler, dataSource);
    }
    public BaseCardInteractor createSchedulingGate(CardListDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        return new BaseCardInteractor(dataSource, subscribeScheduler, observeScheduler);
    }
    /**
     * createTaskRunner and createDataSource take one scheduler and use it for both subscribing and
     * observing. createSchedulingGate and createCardSource take separate ones.
     */
    public IncreaseRefCountUseCase createTaskRunner(CardListDataSource dataSource, Scheduler scheduler) {
        return new IncreaseRefCountUseCase(dataSource, scheduler, scheduler);
    }
    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> createCardSource(CardListDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        return new BaseListPresenter<Card, CardGroup, PagedItemList<Card>>(dataSource, subscribeScheduler, observeScheduler);
    }
    public ReleaseUseCase createDataSource(CardListDataSource dataSource, Scheduler scheduler) {
        return new ReleaseUseCase(dataSource, scheduler, scheduler);
    }
}
