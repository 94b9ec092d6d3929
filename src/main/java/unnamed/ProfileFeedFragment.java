/*
 * Shows a profile's feed of CommentItem cards in a refreshing list and keeps those cards in step
 * with app-wide events. newInstance stores the profile key, feed type, sub type and own-profile
 * flag as arguments. onCreate reads them back, picks one of three components to inject this
 * fragment, registers with the EventBus and builds the stay element. The create methods return the
 * injected fields to the base class, the presenter loads on first visibility or an empty-view tap,
 * and event handlers patch the adapter until onDestroy unregisters.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.client.ICProfileFeedPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFeedFragment extends BaseRefreshFragment2<CommentItem> implements ICProfileFeedPresenter.FeedView {

    /**
     * This class's own code never assigns presenter, refreshList or refreshAdapter, so the create
     * methods and the event handlers depend on the inject(this) call in onCreate.
     */
    public ICProfileFeedPresenter presenter;
    /**
     * Only createEmptyView sets this field, and showAccountDeleted uses it without a check, so
     * createEmptyView has to run first.
     */
    public IRefreshEmptyViewPresenter.EmptyView2 emptyView;

    //region view
    public ScrollableContainer refreshList;
    /**
     * Every use casts this field to ProfileFeedAdapter, so an adapter of any other type would
     * throw ClassCastException.
     */
    public ComicAlbumSource refreshAdapter;
    //endregion

    public static ProfileFeedFragment newInstance(
            String utk, int feedType, String subType, boolean isMyProfile) {
        ProfileFeedFragment profileVideoFragment = new ProfileFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("utk", utk);
        bundle.putInt("feed_type", feedType);
        bundle.putString("my_feed_sub_type", subType);
        bundle.putBoolean("is_my_profile", isMyProfile);
        profileVideoFragment.setArguments(bundle);
        return profileVideoFragment;
    }

    @Override
    public boolean allowPullToRefresh() {
        // Because this returns false, onRefreshModeChanged disables the refresh layout for
        // domainType 1.
        return false;
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.clickRefresh();
    }

    @Override
    public void showNoData() {
        refreshView.finishRefresh();
        refreshView.showError((Throwable) null);
        refreshView.showEmptyView();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        // A tap on the empty view retries through onEmptyViewClick, which calls
        // presenter.clickRefresh.
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileFeedFragment.this.onEmptyViewClick();
            }
        });
        emptyView.setErrorStr(getResources().getString(R.string.profile_empty_message));
        return emptyView;
    }

    @Override
    public ComicAlbumSource<CommentItem> createRefreshAdapter() {
        ((ProfileFeedAdapter) refreshAdapter).setRecyclerView((RecyclerView) refreshList);
        ((ProfileFeedAdapter) refreshAdapter).setPresenter(presenter);
        return refreshAdapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter<CommentItem> createRefreshPagePresenter() {
        // The fragment is attached as the presenter's FeedView before the presenter is returned.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showAccountDeleted() {
        emptyView.setErrorImg(R.drawable.account_deleted);
        emptyView.setErrorStr(ResourceUtil.getString(R.string.profile_feed_account_delete));
        // The retry listener from createEmptyView is replaced with one that does nothing, so a tap
        // on the deleted-account view no longer reloads.
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2) {
            if (!activity.isFinishing()) {
                ((ProfileFeedActivityV2) activity).disableFollowBtn();
            }
        }
    }

    @Override
    public void updateEmptyState(boolean pageIsEmpty) {
        ((ProfileFeedAdapter) refreshAdapter).setShowHeader(pageIsEmpty);
    }

    /**
     * With domainType 0, allowLoadMore() decides both load-more and the refresh layout. With 1,
     * allowPullToRefresh() decides pull and the layout, so here the layout is disabled. Any other
     * value, for example 2, turns all three off.
     */
    public void onRefreshModeChanged(int domainType) {
        if (domainType == 0) {
            refreshView.setAllowLoadMore(allowLoadMore());
            refreshView.setEnableRefreshLayout(allowLoadMore());
        } else if (domainType == 1) {
            refreshView.setAllowPullToRefresh(allowPullToRefresh());
            refreshView.setEnableRefreshLayout(allowPullToRefresh());
        } else {
            refreshView.setEnableRefreshLayout(false);
            refreshView.setAllowLoadMore(false);
            refreshView.setAllowPullToRefresh(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing feed_type reads as 0 from Bundle.getInt, a missing sub type becomes an empty
        // string, and a missing own-profile flag becomes false.
        String utk = getArguments().getString("utk");
        int feedType = getArguments().getInt("feed_type");
        String subType = getArguments().getString("my_feed_sub_type", "");
        boolean isMyProfile = getArguments().getBoolean("is_my_profile", false);

        ArgSource argSource = new ArgSource(utk, subType, isMyProfile, "", "", getActivity());
        // Feed type 0 with sub type "video" uses getComponent21, and feed type 0 with any other
        // sub type uses getComponent20. Any other feed type uses getComponent42, so feed type 1
        // with "video" still goes to getComponent42.
        if (feedType == 0) {
            if ("video".equals(subType))
                ComponentHolder.getInstance().getComponent21(argSource)
                        .inject(this);
            else
                ComponentHolder.getInstance().getComponent20(argSource)
                        .inject(this);
        } else {
            ComponentHolder.getInstance().getComponent42(argSource)
                    .inject(this);
        }
        EventBus.getDefault().register(this);
        if (feedType == 1) {
            EventBus.getDefault().post(new NewsBaseEvent());
        }
        OnlinePlayLogBuilder.OnlinePlayLogParams params = OnlinePlayLogBuilder.newParams(6);
        params.setUtk(utk);
        stayElement = params.build();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof CommentLikeEvent) {
            CommentLikeEvent e = (CommentLikeEvent) event;
            ((ProfileFeedAdapter) refreshAdapter).updateCommentLikes(e.commentId, e.liked, e.likeCount);
        } else if (event instanceof CommentEvent2) {
            CommentEvent2 commentEvent = (CommentEvent2) event;
            ((ProfileFeedAdapter) refreshAdapter).updateCommentCount(commentEvent.getId(), commentEvent.getCommentCount());
        } else if (event instanceof NetworkTaskConfig) {
            NetworkTaskConfig upDownEvent = (NetworkTaskConfig) event;
            ((ProfileFeedAdapter) refreshAdapter).updateCardUp(upDownEvent);
        } else if (event instanceof CommentDeletedEvent) {
            CommentDeletedEvent e2 = (CommentDeletedEvent) event;
            ((ProfileFeedAdapter) refreshAdapter).removeFeedItem(e2.getItemId());
        }

        // This check sits outside the chain above, so a StateChangeEvent refreshes account info
        // even when one of those branches has already run.
        if (event instanceof StateChangeEvent) {
            ((ProfileFeedAdapter) refreshAdapter).refreshAccountInfo();
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Each time the fragment becomes visible, it registers itself as the activity's current
        // fragment, unless the host is not a ProfileFeedActivityV2 or is finishing.
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2) {
            if (!activity.isFinishing()) {
                ((ProfileFeedActivityV2) activity).setCurrentFragment(this);
            }
        }
    }
}
