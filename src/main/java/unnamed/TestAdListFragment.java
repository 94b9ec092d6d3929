/*
 * Refresh-list fragment whose presenter, list view host and adapter are field-injected in
 * onCreateView before the base view is built; the create* overrides hand those injected objects to
 * the base class. Load-more and pull-to-refresh are both turned off, and a click on the empty view
 * does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class TestAdListFragment extends BaseRefreshFragment2 {

    public TestAdListPresenter presenter;

    public ListViewHost refreshList;

    public NewsListView refreshAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NewsListModule module = new NewsListModule(getContext());

        // Injection must come before setLifecycleOwner, which would otherwise throw
        // NullPointerException on a null presenter.
        ComponentHolder.getInstance()
                .getComponent29(module)
                .inject(this);

        presenter.setLifecycleOwner(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public ComicAlbumSource createRefreshAdapter() {
        // Links the adapter to the same presenter that createRefreshPagePresenter returns.
        refreshAdapter.setPresenter(presenter);
        return refreshAdapter;
    }

    @Override
    public void onEmptyViewClick() {

    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the refresh layout again on every resume.
        VideoCardUtils.bindRefreshLayout(this, refreshView);
    }
}
