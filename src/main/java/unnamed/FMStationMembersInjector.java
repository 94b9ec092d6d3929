package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;

/**
 * Members injector of the FM station page: sets the presenter, the list adapter and the list
 * host (the recycler view) that the fragment reads once injected.
 */
public final class FMStationMembersInjector {
    private FMStationMembersInjector() {
    }

    public static void injectPresenter(FMStationFragment instance, FMStationPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(FMStationFragment instance, NewsListView adapter) {
        instance.adapter = adapter;
    }

    public static void injectRecyclerView(FMStationFragment instance, ListViewHost refreshList) {
        instance.refreshList = refreshList;
    }
}
