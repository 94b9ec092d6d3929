/*
 * Shows a news list that has neither load-more nor pull-to-refresh, wired by injection.
 * onCreateView injects the presenter, adapter and list view, then links the presenter to the
 * lifecycle, the adapter and the list before the base view is created.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class TestNewsListFragment extends BaseRefreshFragment2 {

    public ListViewHost listView;
    public TestNewsListPresenter presenter;
    public NewsListView adapter;

    @Override
    public ComicAlbumSource createRefreshAdapter() {
        // Gives the adapter the presenter as well, so the two reference each other.
        this.adapter.setPresenter(this.presenter);
        return this.adapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return this.listView;
    }

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return this.presenter;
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
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Injection has to come before the setters below, which would otherwise receive null
        // fields.
        ComponentHolder.getInstance().getComponent28(new NewsListModule2(getContext())).inject(this);
        this.presenter.setLifecycleOwner(this);
        this.presenter.setNewsAdapter(this.adapter);
        this.presenter.setNewsListView(this.listView);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onEmptyViewClick() {
    }
}
