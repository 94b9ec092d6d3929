/*
 * Sets the presenter field of a MiguMovieAdapter2 directly; this is the members-injection step for
 * that adapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

public final class MiguPresenterInjector implements MembersInjector2<MiguMovieAdapter2> {
    public static void injectPresenter(MiguMovieAdapter2 instance, MiguBasePresenter presenter) {
        instance.presenter = presenter;
    }
}
