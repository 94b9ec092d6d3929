package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

/**
 * Every get() builds a new XimaCategoryAllPresenter around a refresh presenter.
 */
public final class XimaCategoryAllPresenterFactory implements TypedProvider<XimaCategoryAllPresenter> {
    public final nv6<XimaCategoryAllRefreshPresenter> presenterProvider;

    public XimaCategoryAllPresenterFactory(nv6<XimaCategoryAllRefreshPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static XimaCategoryAllPresenterFactory create(nv6<XimaCategoryAllRefreshPresenter> presenterProvider) {
        return new XimaCategoryAllPresenterFactory(presenterProvider);
    }

    /**
     * The refresh presenter is taken from presenterProvider when the wrapper is built. Whether it
     * is new or shared depends on that provider.
     */
    public static XimaCategoryAllPresenter provideXimaCategoryAllPresenter(nv6<XimaCategoryAllRefreshPresenter> presenterProvider) {
        return new XimaCategoryAllPresenter(
                presenterProvider.get());
    }

    @Override
    public XimaCategoryAllPresenter get() {
        return provideXimaCategoryAllPresenter(presenterProvider);
    }
}
