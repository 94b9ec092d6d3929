package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;
import com.wellatro.news.profile.business.presentation.IBProfileFeedPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * A feed tab of a business (we-media) profile page: NaviFragmentFactory makes one for every TREND
 * tab other than "video" (those go to ProfileFeedFragment). The page is the card list of
 * BProfileFeedPresenter; BProfileFeedComponent (through ProfileFeedMembersInjector) fills the
 * presenter, the list (listViewHost) and its adapter (newsListView), built from the tab's
 * PresenterParams the way VerticalFragment2 builds its component. Written from its callers (the
 * factory's newInstance, the component's injector, IBProfileFeedPresenter.FeedView) in the
 * plainest form, with ProfileFeedFragment (the client profile's tab) as the model.
 * The presenter's request carries the profile (accountId), the tab (type) and channelId; the
 * factory's we-media flag and channel fromId are kept in the arguments only.
 */
public class FeedView extends BaseRefreshFragment2<Card> implements IBProfileFeedPresenter.FeedView {

    public BProfileFeedPresenter presenter;
    public ListViewHost listViewHost;
    public NewsListView newsListView;
    public IRefreshEmptyViewPresenter.EmptyView2 emptyView;

    public static FeedView newInstance(String profileId, String tab, boolean isMyProfile, boolean isWeMedia,
                                       String channelId, String fromId) {
        FeedView fragment = new FeedView();
        Bundle args = new Bundle();
        args.putString("profile_id", profileId);
        args.putString("tab", tab);
        args.putBoolean("is_my_profile", isMyProfile);
        args.putBoolean("is_we_media", isWeMedia);
        args.putString("channel_id", channelId);
        args.putString("from_id", fromId);
        fragment.setArguments(args);
        return fragment;
    }

    /** The tab as the presenters see it, from the arguments newInstance wrote. */
    public PresenterParams getParamsFromArgs() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        PresenterParams params = new PresenterParams();
        params.context = getContext();
        params.profileId = args.getString("profile_id");
        params.accountId = params.profileId;
        params.profileTab = args.getString("tab");
        params.type = params.profileTab;
        params.isMyProfile = args.getBoolean("is_my_profile", false);
        params.channelId = args.getString("channel_id", "");
        params.request = RefreshData.fromProfileTab(params);
        return params;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The component fills presenter, listViewHost and newsListView, which the create* methods
        // below hand to the base class; so it runs before super.onCreateView.
        BProfileFeedComponent.builder()
                .appModule(new ProfileTabParams(getContext(), getParamsFromArgs()))
                .build()
                .onResult(this);
        presenter.setView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return newsListView;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return listViewHost;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        // Kept in a field so showAccountDeleted can restyle it.
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        emptyView.setErrorStr(getResources().getString(R.string.profile_empty_message));
        return emptyView;
    }

    /** The presenter's pull refresh does nothing; the first load comes when the tab is first shown. */
    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.clickRefresh();
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }

    @Override
    public void showNoData() {
        refreshView.finishRefresh();
        refreshView.showError((Throwable) null);
        refreshView.showEmptyView();
    }

    @Override
    public void showAccountDeleted() {
        emptyView.setErrorImg(R.drawable.account_deleted);
        emptyView.setErrorStr(ResourceUtil.getString(R.string.profile_feed_account_delete));
        // A deleted account can't be retried.
        emptyView.getView().setOnClickListener(null);
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
            ((ProfileFeedActivityV2) activity).disableFollowBtn();
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        Activity activity = getActivity();
        if (activity instanceof ProfileFeedActivityV2 && !activity.isFinishing()) {
            ((ProfileFeedActivityV2) activity).setCurrentFragment(this);
        }
    }
}
