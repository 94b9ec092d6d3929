package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.follow.UserFriend;

import java.util.List;

/**
 * The list of a user's friends: the users followed (page type 0) or the fans (any other type).
 * FriendListPresenter loads the pages into it; the rows come from FriendListAdapter (friends, a
 * loading footer while more pages follow, or the presenter's empty text). Scrolling to the
 * footer asks the presenter for the next page.
 * The presenter may start loading before the fragment is attached (the friend tab prefetches),
 * so the adapter exists as soon as the presenter is set and the fragment counts as alive until
 * it is destroyed.
 */
public class UserFriendFragment extends Fragment implements UserFriendsView {

    public static final String ARG_PAGE_TYPE = "page_type";

    public int pageType;
    public FriendListContract presenter;
    public FriendListAdapter adapter;
    public RecyclerView recyclerView;
    public boolean loading;
    public boolean destroyed;

    public static UserFriendFragment newInstance(int pageType) {
        UserFriendFragment fragment = new UserFriendFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        fragment.pageType = pageType;
        return fragment;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
        if (getArguments() != null) {
            getArguments().putInt(ARG_PAGE_TYPE, pageType);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARG_PAGE_TYPE, pageType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_friend_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.user_friend_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new FriendListAdapter(presenter);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The footer's flag is true while more pages follow: reaching it loads the next.
                if (presenter == null || loading || adapter.getItemCount() == 0) {
                    return;
                }
                int last = layoutManager.findLastVisibleItemPosition();
                if (last == adapter.getItemCount() - 1 && Boolean.TRUE.equals(adapter.footerItem.value)
                        && adapter.sourceItems.contains(adapter.footerItem)) {
                    presenter.load();
                }
            }
        });
        // Not yet loaded (no prefetch): start the presenter now.
        if (presenter != null && adapter.sourceItems.isEmpty()) {
            presenter.start();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(FriendListContract presenter) {
        this.presenter = presenter;
        if (adapter == null) {
            adapter = new FriendListAdapter(presenter);
        }
    }

    @Override
    public boolean isAlive() {
        return !destroyed;
    }

    /** The page type: 0 for the users followed, else the fans (the presenter asks it as this). */
    @Override
    public int getFriendCount() {
        return pageType;
    }

    /** An empty result shows the presenter's empty text in place of the list. */
    @Override
    public void setEmpty(boolean empty) {
        if (empty && adapter != null && adapter.sourceItems.isEmpty()) {
            adapter.updateFooter(false);
            adapter.refresh();
        }
    }

    /** Shows the loading footer below the friends already listed. */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (adapter != null && !adapter.sourceItems.isEmpty()) {
            adapter.updateFooter(loading);
            adapter.refresh();
        }
    }

    /** The presenter passes whether more pages follow, then whether this is the first page. */
    @Override
    public void showFriends(List<UserFriend> friends, boolean hasMore, boolean isFirstPage) {
        if (adapter == null) {
            adapter = new FriendListAdapter(presenter);
        }
        adapter.setFriends(friends, hasMore, isFirstPage);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        ToastUtil.showToastById(messageRes, false);
    }
}
