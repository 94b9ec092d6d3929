/*
 * A refresh-list fragment for cards whose adapter, list view and presenter are fields filled by
 * dependency injection and handed to the base class through its create methods. onCreateView
 * injects first, using the channel id from the "from_id" argument, and links the presenter to this
 * fragment before calling super. Because of that order, the create methods return the injected
 * objects rather than null if the base class calls them while building the view. Pull-to-refresh
 * is turned off, and clicking the empty view makes the presenter refresh with its loading
 * animation.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class FMContentListFragment extends BaseRefreshFragment2<Card> {

    /**
     * Assigned nowhere in this class, so createRefreshList returns null unless injection or other
     * code sets it.
     */
    public ListViewHost refreshList;

    public static FMContentListFragment newInstance(Bundle bundle) {
        FMContentListFragment fragment = new FMContentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        FMEmptyRefreshView emptyView = new FMEmptyRefreshView(getContext());
        // The error text and default error text are the same string, so the empty view reads the
        // same in both states.
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.setErrorStr(getString(R.string.refresh_empty_list));
        emptyView.setDefaultErrorStr(getString(R.string.refresh_empty_list));
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return contentPresenter;
    }

    public FMContentListPresenter contentPresenter;
    public NewsListView refreshAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() returns null when no arguments were set, which would throw here; use
        // newInstance with a bundle holding "from_id".
        Bundle bundle = getArguments();
        String channelId = bundle.getString("from_id");
        ContextHolder6 contextHolder6 = new ContextHolder6(getContext(), channelId, "FMStationFragment");
        ComponentHolder.getInstance().getComponent47(contextHolder6).inject(this);
        contentPresenter.setFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowPullToRefresh() {
        // With pull-to-refresh off, tapping the empty view is the refresh path this class
        // provides.
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        contentPresenter.refreshWithLoadingAnimation();
    }
}
