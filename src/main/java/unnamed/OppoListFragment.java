/*
 * A refresh list fragment that hands its presenter, list container and adapter fields to
 * BaseRefreshFragment2 through the create methods. onCreateView injects through the component
 * built for an AdModule, then makes this fragment the presenter's lifecycle owner, then defers to
 * the superclass.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class OppoListFragment extends BaseRefreshFragment2 {

    public ListViewHost listHolder;
    public NewsListView adapter;

    public OppoListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AdModule adModule = new AdModule(getContext());
        // presenter has no initializer, so it must be set, as by this inject, before
        // setLifecycleOwner is called.
        ComponentHolder.getInstance().getComponent30(adModule).inject(this);
        presenter.setLifecycleOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public TestOppoListPresenter presenter;

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return listHolder;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public void onEmptyViewClick() {
    }

    /**
     * Pull-to-refresh and load-more are both turned off, and tapping the empty view does nothing.
     */
    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }
}
