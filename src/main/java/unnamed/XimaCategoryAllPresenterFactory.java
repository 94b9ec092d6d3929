/*
 * Builds a XimaCategoryAllPresenter around a XimaCategoryAllRefreshPresenter obtained from the
 * injected provider.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;
import javax.inject.Provider;

public final class XimaCategoryAllPresenterFactory implements TypedProvider<XimaCategoryAllPresenter> {
    public final Provider<XimaCategoryAllRefreshPresenter> presenterProvider;

    public XimaCategoryAllPresenterFactory(Provider<XimaCategoryAllRefreshPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static XimaCategoryAllPresenterFactory create(Provider<XimaCategoryAllRefreshPresenter> presenterProvider) {
        return new XimaCategoryAllPresenterFactory(presenterProvider);
    }

    /**
     * Asks the provider once per call and wraps the result in a new presenter. Whether the refresh
     * presenter is shared between calls depends on the provider passed in.
     */
    public static XimaCategoryAllPresenter provideXimaCategoryAllPresenter(Provider<XimaCategoryAllRefreshPresenter> presenterProvider) {
        return new XimaCategoryAllPresenter(
                presenterProvider.get());
    }

    @Override
    public XimaCategoryAllPresenter get() {
        return provideXimaCategoryAllPresenter(presenterProvider);
    }
}
