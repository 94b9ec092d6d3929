package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;

/**
 * Members injector of KeywordChannelFragment (KeywordChannelComponent): static setters that put
 * the keyword channel's presenter, list and adapter into the fragment's fields.
 */
public final class KeywordChannelFragmentInjector implements MembersInjector2<KeywordChannelFragment> {
    public static void injectChannelPresenter(KeywordChannelFragment fragment, KeywordChannelPresenter channelPresenter) {
        fragment.channelPresenter = channelPresenter;
    }

    public static void injectRefreshList(KeywordChannelFragment fragment, ListViewHost refreshList) {
        fragment.refreshList = refreshList;
    }

    public static void injectRefreshAdapter(KeywordChannelFragment fragment, NewsListView refreshAdapter) {
        fragment.refreshAdapter = refreshAdapter;
    }
}
