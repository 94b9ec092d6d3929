/*
 * Static setters that put a presenter, a ListViewHost and a NewsListView into a TalkFeedFragment;
 * injectLoader writes the adapter field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;

public final class TalkFeedMembersInjector implements MembersInjector2<TalkFeedFragment> {
    public static void injectPresenter(TalkFeedFragment instance, TalkFeedPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectFeedHelper(TalkFeedFragment instance, ListViewHost listView) {
        instance.listView = listView;
    }

    public static void injectLoader(TalkFeedFragment instance, NewsListView loader) {
        instance.adapter = loader;
    }
}
