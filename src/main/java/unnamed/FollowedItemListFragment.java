package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The list of what a user follows (we-media accounts, with the books/discover entrances and the
 * friends' activities as header rows): the content of the "wellatro hao" tab (MediaAccountFragment)
 * and of MyFollowedActivity. Presenter, adapter and list view are injected by FollowedListComponent,
 * keyed by the user token, which is the id the list is requested for.
 */
public class FollowedItemListFragment extends BaseRefreshFragment2<Card> {
    public FollowedItemListPresenter presenter;
    public FollowedItemListAdapter adapter;
    public ListViewHost newsList;

    /**
     * @param utk           the user whose follow list is shown
     * @param needEntrances whether the entrance header row is shown above the list
     */
    public static FollowedItemListFragment newInstance(String utk, boolean needEntrances) {
        FollowedItemListFragment fragment = new FollowedItemListFragment();
        Bundle args = new Bundle();
        args.putString("utk", utk);
        args.putBoolean("need_entrances", needEntrances);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return newsList;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String utk = args == null ? null : args.getString("utk");
        // The injected fields must be in place before super.onCreateView builds the refresh view.
        FollowedListComponent.newBuilder()
                .setModule(new ContextKeyHolder(getContext(), utk))
                .build()
                .injectMembers(this);
        presenter.setLifecycleOwner(this);
        adapter.setShowEntrances(args != null && args.getBoolean("need_entrances", false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.initialize();
    }

    /**
     * Called by the presenter when loading the list failed: the header rows (entrances, friends'
     * activities) do not depend on the list, so they are drawn again.
     */
    public void onRefreshFailed() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
