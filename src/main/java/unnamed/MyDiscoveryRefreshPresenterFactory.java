/*
 * Builds a new MyDiscoveryRefreshPresenter on every get call, using whatever the stored provider
 * returns at that time, as a dagger.internal.Factory. The static provideInstance does the same
 * without needing a factory object.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

public final class MyDiscoveryRefreshPresenterFactory implements Factory<MyDiscoveryRefreshPresenter> {
    public final Provider<MyDiscoveryUseCaseSelector> provider;

    public MyDiscoveryRefreshPresenterFactory(Provider<MyDiscoveryUseCaseSelector> provider) {
        this.provider = provider;
    }

    public static MyDiscoveryRefreshPresenterFactory create(Provider<MyDiscoveryUseCaseSelector> provider) {
        return new MyDiscoveryRefreshPresenterFactory(provider);
    }

    public static MyDiscoveryRefreshPresenter provideInstance(Provider<MyDiscoveryUseCaseSelector> provider) {
        return new MyDiscoveryRefreshPresenter(provider.get());
    }

    @Override
    public MyDiscoveryRefreshPresenter get() {
        return provideInstance(provider);
    }
}
