/*
 * Injection helpers that assign a presenter, a list view and an adapter straight into the matching
 * fields of a MiguMovieFragment; each helper is independent, so the calls can run in any order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;

public final class MiguPageInjector {

    public static void injectPresenter(MiguMovieFragment instance, MiguBasePresenter presenter) {
        instance.presenter = presenter;
    }
    public static void injectListView(MiguMovieFragment instance,MiguMovieRefreshListView listView) {
        instance.listView = listView;
    }
    public static void injectHelper(MiguMovieFragment instance, MiguMovieAdapter2 helper) {
        instance.adapter = helper;
    }
}
