/*
 * Shows a refreshable list for one VerticalData item. newInstance stores the data in the fragment
 * arguments. onCreateView builds a VerticalComponent from that data, injects the fragment's
 * presenter, list host and adapter, and only then lets the base class build the view. The base
 * class's factory methods hand those injected objects back, pull-to-refresh is off, and tapping
 * the empty view reloads through the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class VerticalMovieDetailFragment extends BaseRefreshFragment2<Card> {
    public MovieDetailPresenter presenter;
    public ListViewHost refreshListPresenter;
    public NewsListView adapter;


    public static VerticalMovieDetailFragment newInstance(VerticalData data) {
        VerticalMovieDetailFragment fragment = new VerticalMovieDetailFragment();
        Bundle args = new Bundle();
        // Stored as Serializable under "vertical_data"; getDataFromArgs reads the same key, so the
        // two must change together.
        args.putSerializable("vertical_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        // Relies on the injection in onCreateView having set adapter and presenter before the base
        // class asks for the adapter.
        adapter.setPresenter(presenter);
        return adapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshListPresenter;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        return ContentFooterFactory.createInContentFooter();
    }

    public final VerticalData getDataFromArgs() {
        // Requires the fragment to have been made through newInstance; otherwise getArguments is
        // null and this call throws.
        return (VerticalData) getArguments().getSerializable("vertical_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final VerticalModule module = new VerticalModule(getContext(), getDataFromArgs());
        final VerticalComponent.Builder builder = VerticalComponent.builder();
        builder.setModule(module);
        // Injection and the lifecycle owner are both set before super.onCreateView, so the
        // presenter is ready when the base view is built.
        builder.build().injectMembers(this);
        presenter.setLifecycleOwner(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        // Reloads through the presenter with its loading state, since pull-to-refresh is turned
        // off for this list.
        presenter.refreshWithLoading();
    }
}
