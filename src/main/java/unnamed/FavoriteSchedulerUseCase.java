package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The "get list" step of the Migu favourites page (MiguFavoriteRefreshPresenter): reads the
 * favourites list from CardListRepository2 on the given schedulers, like the page's refresh
 * (CardListPresenter2) and load-more (CardPresenter8) steps over the same repository.
 */
public class FavoriteSchedulerUseCase extends TransformingUseCase<Card, CardModel, CardListResult> {

    public FavoriteSchedulerUseCase(CardListRepository2 repository,
                                    Scheduler schedulerOn,
                                    Scheduler observeOn) {
        super(repository, schedulerOn, observeOn);
    }
}
