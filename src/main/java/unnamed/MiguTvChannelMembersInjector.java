/*
 * Static setters that place a presenter, an adapter and a list view host straight into a
 * fragment's fields; each writes one field and checks nothing, so a null argument leaves that
 * field null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;

public final class MiguTvChannelMembersInjector implements MembersInjector2<MiguTvChannelListFragment> {

    public static void injectPresenter(MiguTvChannelListFragment instance, MiguTvChannelListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(MiguTvChannelListFragment instance, MiguCardAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectListView(MiguTvChannelListFragment instance, ListViewHost listView) {
        instance.listView = listView;
    }
}
