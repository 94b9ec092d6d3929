package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Refresh use case of the theme discover list (first stage of ThemeDiscoverListRefreshPresenter):
 * fetches the album's list from the ThemeDiscoverDataSource and runs the graph's transformers on it.
 */
public class ThemeDiscoverRefreshUseCase extends BaseListPresenter<Card, ContentItem, PresenterTransformer> {

    public ThemeDiscoverRefreshUseCase(ThemeDiscoverDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
        super(dataSource, ioScheduler, uiScheduler);
    }
}
