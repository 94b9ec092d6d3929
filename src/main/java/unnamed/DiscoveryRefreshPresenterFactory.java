/*
 * Supplies DiscoveryRefreshPresenter instances to the injection graph. It holds one provider for
 * the data source and one for CardListPresenter12. get() delegates to the static provideInstance,
 * which reads both providers and builds a new presenter on every call.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation.DiscoveryRefreshPresenter;
import javax.inject.Provider;

public final class DiscoveryRefreshPresenterFactory implements TypedProvider<DiscoveryRefreshPresenter> {
    public final Provider<DiscoveryDataSource> firstProvider;
    public final Provider<CardListPresenter12> secondProvider;

    public DiscoveryRefreshPresenterFactory(Provider<DiscoveryDataSource> firstProvider,
                                            Provider<CardListPresenter12> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DiscoveryRefreshPresenterFactory create(Provider<DiscoveryDataSource> firstProvider, Provider<CardListPresenter12> secondProvider) {
        return new DiscoveryRefreshPresenterFactory(firstProvider, secondProvider);
    }

    /**
     * The static form builds a presenter from any two providers without a factory instance. The
     * data source is passed as the first constructor argument and CardListPresenter12 as the
     * second.
     */
    public static DiscoveryRefreshPresenter provideInstance(Provider<DiscoveryDataSource> firstProvider, Provider<CardListPresenter12> secondProvider) {
        return new DiscoveryRefreshPresenter(firstProvider.get(), secondProvider.get());
    }

    @Override
    public DiscoveryRefreshPresenter get() {
        return provideInstance(firstProvider, secondProvider);
    }
}
