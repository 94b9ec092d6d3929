package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Load-more use case of the theme discover list (second stage of
 * ThemeDiscoverListRefreshPresenter) over the ThemeDiscoverDataSource, with the graph's
 * transformers.
 */
public class ThemeDiscoverListTransformerSet extends PagedUseCase<Card, ContentItem, PresenterTransformer> {

    public ThemeDiscoverListTransformerSet(ThemeDiscoverDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
        super(dataSource, ioScheduler, uiScheduler);
    }
}
