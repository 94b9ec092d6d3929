package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;

/**
 * Dagger members injector of MiguTvFragment (DaggerMiguTvFragment_FavoriteComponent / _MovieComponent):
 * writes the page presenter, the adapter and the list view into the fragment's fields.
 */
public final class MiguTvFragment_MembersInjector implements MembersInjector2<MiguTvFragment> {

    public static void injectPresenter(MiguTvFragment instance, MiguBasePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRefreshAdapter(MiguTvFragment instance, MiguChannelAdapter adapter) {
        instance.refreshAdapter = adapter;
    }

    public static void injectRefreshListView(MiguTvFragment instance, MiguTVProgramRefreshListView listView) {
        instance.refreshListView = listView;
    }
}
