package unnamed;

import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;

/**
 * Members injector of the OPPO test list page: sets the presenter, the list host (the recycler
 * view) and the list adapter that the page reads in onCreateView.
 */
public final class OppoListFragmentInjector {
    private OppoListFragmentInjector() {
    }

    public static void injectPresenter(OppoListFragment instance, TestOppoListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRecyclerView(OppoListFragment instance, ListViewHost listHolder) {
        instance.listHolder = listHolder;
    }

    public static void injectAdapter(OppoListFragment instance, NewsListView adapter) {
        instance.adapter = adapter;
    }
}
