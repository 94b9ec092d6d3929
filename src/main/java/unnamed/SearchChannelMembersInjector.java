/*
 * Assigns dependencies to a KeywordSearchFragment through static methods. Each method writes
 * exactly one public field and keeps no state of its own. Callers choose which ones to run and in
 * what order; a later call overwrites the field, and a null argument is stored as is.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyViewWithRecommendChannelsView;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;

public final class SearchChannelMembersInjector implements MembersInjector2<KeywordSearchFragment> {
    public static void injectSearchChannelPresenter(KeywordSearchFragment keywordSearchFragment, SearchChannelPresenter searchChannelPresenter) {
        keywordSearchFragment.searchChannelPresenter = searchChannelPresenter;
    }

    public static void injectRefreshList(KeywordSearchFragment keywordSearchFragment, ListViewHost newsListToRefreshListView) {
        keywordSearchFragment.refreshList = newsListToRefreshListView;
    }

    public static void injectRefreshAdapter(KeywordSearchFragment keywordSearchFragment, NewsListView newsListRecycleViewAdapter) {
        keywordSearchFragment.refreshAdapter = newsListRecycleViewAdapter;
    }

    /**
     * Sets only emptyView; the matching presenter goes through
     * injectEmptyViewWithRecommendChannelPresenter separately.
     */
    public static void injectEmptyViewWithRecommendChannelsView(KeywordSearchFragment keywordSearchFragment, EmptyViewWithRecommendChannelsView emptyViewWithRecommendChannelsView) {
        keywordSearchFragment.emptyView = emptyViewWithRecommendChannelsView;
    }

    public static void injectEmptyViewWithRecommendChannelPresenter(KeywordSearchFragment keywordSearchFragment, EmptyViewWithRecommendChannelPresenter emptyViewWithRecommendChannelPresenter) {
        keywordSearchFragment.emptyViewPresenter = emptyViewWithRecommendChannelPresenter;
    }
}
