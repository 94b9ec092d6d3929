/*
 * Static setters that give a ReadingHistoryFragment its presenter, NewsListView and ListViewHost;
 * each one writes a single field directly and does nothing else, so they must run before the
 * fragment uses those fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;

public final class ReadingHistoryMembersInjector implements MembersInjector2<ReadingHistoryFragment> {

    public static void injectPresenter(ReadingHistoryFragment instance, ReadingHistoryPresenter readingHistoryPresenter) {
        instance.readingHistoryPresenter = readingHistoryPresenter;
    }

    public static void injectHelper(ReadingHistoryFragment instance, NewsListView newsListView) {
        instance.refreshAdapter = newsListView;
    }

    public static void injectManager(ReadingHistoryFragment instance, ListViewHost listViewHost) {
        instance.refreshList = listViewHost;
    }

}
