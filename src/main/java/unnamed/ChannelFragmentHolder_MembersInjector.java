package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;

/**
 * Members injector of MiguTvChannelFragment (DaggerMiguTvComponent's channel subcomponent): sets
 * the channel presenter, the classify adapter and the classify list.
 */
public final class ChannelFragmentHolder_MembersInjector implements MembersInjector2<MiguTvChannelFragment> {
    public static void injectPresenter(MiguTvChannelFragment instance, MiguTvChannelPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(MiguTvChannelFragment instance, ChannelClassifyAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectRecyclerView(MiguTvChannelFragment instance, ListViewHost recyclerList) {
        instance.recyclerList = recyclerList;
    }
}
