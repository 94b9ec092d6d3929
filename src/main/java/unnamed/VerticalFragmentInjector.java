package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

/**
 * Members injector of the vertical channel page: sets the presenter, the list host (the recycler
 * view) and the list adapter that the fragment reads once injected.
 */
public final class VerticalFragmentInjector {
    private VerticalFragmentInjector() {
    }

    public static void injectPresenter(VerticalFragment instance, VerticalPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRecyclerView(VerticalFragment instance, ListViewHost listView) {
        instance.listView = listView;
    }

    public static void injectAdapter(VerticalFragment instance, NewsListView adapter) {
        instance.adapter = adapter;
    }
}
