package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteRefreshListView;

/**
 * Dagger members injector of XimaFavoriteFragment (XimaFavoriteComponent): writes the presenter,
 * adapter and list view into the fragment's fields.
 */
public final class XimaFavoriteFragment_MembersInjector implements MembersInjector2<XimaFavoriteFragment> {

    public static void injectPresenter(XimaFavoriteFragment instance, XimaFavoritePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(XimaFavoriteFragment instance, XimaFavoriteAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectRefreshListView(XimaFavoriteFragment instance, XimaFavoriteRefreshListView listView) {
        instance.refreshListView = listView;
    }
}
