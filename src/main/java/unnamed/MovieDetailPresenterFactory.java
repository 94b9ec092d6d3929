/*
 * An injection provider that builds a MovieDetailPresenter from a VerticalData provider and a
 * VerticalRefreshPresenter provider. get() delegates to the static newInstance, which reads both
 * providers and constructs a new presenter on every call. create is a static way to build the
 * factory itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;
import javax.inject.Provider;

public final class MovieDetailPresenterFactory implements TypedProvider<MovieDetailPresenter> {
    public final Provider<VerticalData> verticalData;
    public final Provider<VerticalRefreshPresenter> refreshPresenter;

    public MovieDetailPresenterFactory(
            Provider<VerticalData> verticalData,
            Provider<VerticalRefreshPresenter> refreshPresenter
    ) {
        this.verticalData = verticalData;
        this.refreshPresenter = refreshPresenter;
    }

    public static MovieDetailPresenterFactory create(
            Provider<VerticalData> verticalData,
            Provider<VerticalRefreshPresenter> refreshPresenter) {
        return new MovieDetailPresenterFactory(verticalData, refreshPresenter);
    }

    public static MovieDetailPresenter newInstance(Provider<VerticalData> verticalData, Provider<VerticalRefreshPresenter> refreshPresenter) {
        // The data value comes first and the refresh presenter second, matching the presenter's
        // constructor.
        return new MovieDetailPresenter(verticalData.get(), refreshPresenter.get());
    }

    @Override
    public MovieDetailPresenter get() {
        return newInstance(verticalData, refreshPresenter);
    }
}
