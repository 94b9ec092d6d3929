/*
 * Static helpers that write a presenter, a list view delegate and a list host straight into an
 * FMContentListFragment's fields; they enforce no call order and do no null checks.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;

public final class FMContentFragmentInjector implements MembersInjector2<FMContentListFragment> {

    public static void injectPresenter(FMContentListFragment fragment, FMContentListPresenter presenter) {
        fragment.contentPresenter = presenter;
    }

    public static void injectDelegate(FMContentListFragment fragment, NewsListView delegate) {
        fragment.refreshAdapter = delegate;
    }

    public static void injectHelper(FMContentListFragment fragment, ListViewHost helper) {
        fragment.refreshList = helper;
    }
}
