/*
 * Injection factory that builds a MyDiscoveryPresenter around a refresh presenter drawn from the
 * given provider. get delegates to the static provide, so each call asks the provider again and
 * returns a new presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryPresenter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryRefreshPresenter;

public final class MyDiscoveryPresenterFactory implements TypedProvider<MyDiscoveryPresenter> {
    public final Provider<MyDiscoveryRefreshPresenter> presenterProvider;

    public MyDiscoveryPresenterFactory(Provider<MyDiscoveryRefreshPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MyDiscoveryPresenter get() {
        return provide(presenterProvider);
    }

    public static MyDiscoveryPresenterFactory create(Provider<MyDiscoveryRefreshPresenter> presenterProvider) {
        return new MyDiscoveryPresenterFactory(
                presenterProvider);
    }

    /**
     * Static form that works without a factory instance. It calls the provider's get once per
     * presenter.
     */
    public static MyDiscoveryPresenter provide(Provider<MyDiscoveryRefreshPresenter> presenterProvider) {
        return new MyDiscoveryPresenter(presenterProvider.get());
    }
}
