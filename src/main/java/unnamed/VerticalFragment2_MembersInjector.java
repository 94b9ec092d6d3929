/*
 * Assigns three injected dependencies directly to VerticalFragment2's fields. The argument named
 * helper goes into refreshList and the one named tracker into refreshAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

public final class VerticalFragment2_MembersInjector implements MembersInjector2<VerticalFragment2> {
    public static void injectPresenter(VerticalFragment2 instance, VerticalPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectHelper(VerticalFragment2 instance, ListViewHost helper) {
        instance.refreshList = helper;
    }

    public static void injectTracker(VerticalFragment2 instance, NewsListView tracker) {
        instance.refreshAdapter = tracker;
    }
}
