package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

/**
 * Dagger members injector of MiguMovieFragment (FavoriteComponent, MovieComponent): writes the page
 * presenter, the adapter and the list view into the fragment's fields.
 */
public final class MiguMovieFragment_MembersInjector implements MembersInjector2<MiguMovieFragment> {

    public static void injectPresenter(MiguMovieFragment instance, MiguBasePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(MiguMovieFragment instance, MiguMovieAdapter2 adapter) {
        instance.adapter = adapter;
    }

    public static void injectListView(MiguMovieFragment instance, MiguMovieRefreshListView listView) {
        instance.listView = listView;
    }
}
