package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;

/**
 * Sets PushNewsListFragment's presenter, list view and adapter (PushNewsListComponent).
 */
public final class PushNewsListFragmentInjector {

    public static void injectPresenter(PushNewsListFragment instance, PushNewsListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRecyclerView(PushNewsListFragment instance, NewsRecyclerViewV2 recyclerView) {
        instance.refreshList = recyclerView;
    }

    public static void injectAdapter(PushNewsListFragment instance, NewsListAdapter2 adapter) {
        instance.refreshAdapter = adapter;
    }
}
