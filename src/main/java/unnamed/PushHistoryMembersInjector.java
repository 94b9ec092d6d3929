/*
 * Static setters that put a presenter and two list objects into a PushHistoryFragment's fields,
 * overwriting them on every call.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;

public final class PushHistoryMembersInjector implements MembersInjector2<PushHistoryFragment> {
    public PushHistoryMembersInjector() {
    }

    public static void injectPushHistoryPresenter2(PushHistoryFragment instance, PushHistoryPresenter pushHistoryPresenter) {
        instance.pushHistoryPresenter = pushHistoryPresenter;
    }

    /**
     * The ListViewHost argument goes into refreshList; the NewsListView in the next method goes
     * into refreshAdapter.
     */
    public static void injectFeedDependency(PushHistoryFragment instance, ListViewHost newsListView) {
        instance.refreshList = newsListView;
    }

    public static void injectPresenterDependency(PushHistoryFragment instance, NewsListView refreshAdapter) {
        instance.refreshAdapter = refreshAdapter;
    }
}
