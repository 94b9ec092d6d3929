/*
 * Static setters that put a presenter, a ListViewHost and a NewsListView into a
 * TestNewsListFragment; injectLoader writes the adapter field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;

public final class TestNewsListMembersInjector implements MembersInjector2<TestNewsListFragment> {
    public static void injectPresenter(TestNewsListFragment instance, TestNewsListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectFeedHelper(TestNewsListFragment instance, ListViewHost listView) {
        instance.listView = listView;
    }

    public static void injectLoader(TestNewsListFragment instance, NewsListView loader) {
        instance.adapter = loader;
    }
}
