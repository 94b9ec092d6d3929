package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllRefreshPresenter;

/**
 * Builds the Xima all-categories refresh presenter from its list use case and load-more
 * controller on each get().
 */
public final class XimaCategoryAllRefreshPresenterFactory implements TypedProvider<XimaCategoryAllRefreshPresenter> {
    public final nv6<XiMaFMCategoryListPresenter> listPresenterProvider;
    public final nv6<XiMaFMCategoryListController> controllerProvider;

    public XimaCategoryAllRefreshPresenterFactory(nv6<XiMaFMCategoryListPresenter> listPresenterProvider,
            nv6<XiMaFMCategoryListController> controllerProvider) {
        this.listPresenterProvider = listPresenterProvider;
        this.controllerProvider = controllerProvider;
    }

    public static XimaCategoryAllRefreshPresenterFactory create(nv6<XiMaFMCategoryListPresenter> listPresenterProvider,
            nv6<XiMaFMCategoryListController> controllerProvider) {
        return new XimaCategoryAllRefreshPresenterFactory(listPresenterProvider, controllerProvider);
    }

    @Override
    public XimaCategoryAllRefreshPresenter get() {
        return new XimaCategoryAllRefreshPresenter(listPresenterProvider.get(), controllerProvider.get());
    }
}
