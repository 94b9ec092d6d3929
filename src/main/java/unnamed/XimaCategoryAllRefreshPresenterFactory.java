package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;
import javax.inject.Provider;

/**
 * Builds the Xima all-categories refresh presenter from its list use case and load-more
 * controller on each get().
 */
public final class XimaCategoryAllRefreshPresenterFactory implements TypedProvider<XimaCategoryAllRefreshPresenter> {
    public final Provider<XiMaFMCategoryListPresenter> listPresenterProvider;
    public final Provider<XiMaFMCategoryListController> controllerProvider;

    public XimaCategoryAllRefreshPresenterFactory(Provider<XiMaFMCategoryListPresenter> listPresenterProvider,
            Provider<XiMaFMCategoryListController> controllerProvider) {
        this.listPresenterProvider = listPresenterProvider;
        this.controllerProvider = controllerProvider;
    }

    public static XimaCategoryAllRefreshPresenterFactory create(Provider<XiMaFMCategoryListPresenter> listPresenterProvider,
            Provider<XiMaFMCategoryListController> controllerProvider) {
        return new XimaCategoryAllRefreshPresenterFactory(listPresenterProvider, controllerProvider);
    }

    @Override
    public XimaCategoryAllRefreshPresenter get() {
        return new XimaCategoryAllRefreshPresenter(listPresenterProvider.get(), controllerProvider.get());
    }
}
