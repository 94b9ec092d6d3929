/*
 * Hosts a refreshable list screen for one VerticalData item. newInstance packs the data, a profile
 * flag and a channel id into the fragment arguments. onCreateView unpacks them, injects the
 * fragment through a component obtained from ComponentHolder, and then lets the base class build
 * the view. The create* overrides hand the injected list view, adapter and presenter back, and a
 * tap on the empty view asks the presenter to refresh. Load more is enabled and pull-to-refresh is
 * disabled.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class VerticalFragment extends BaseRefreshFragment2 {
    public EmptyRefreshView emptyView;
    public VerticalPresenter presenter;
    public ListViewHost listView;
    public NewsListView adapter;
    public boolean isMyProfile;
    public String vineChannelFromId;

    public static VerticalFragment newInstance(VerticalData verticalData, boolean isMyProfile, String vineChannelFromId) {
        VerticalFragment f = new VerticalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vertical_data", verticalData);
        bundle.putBoolean("is_my_profile", isMyProfile);
        bundle.putString("vine_channel_from_id", vineChannelFromId);
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDataFromArgs must run first because it also sets vineChannelFromId, which the next
        // line passes on, and isMyProfile, which createEmptyView reads.
        VerticalData verticalData = getDataFromArgs();
        VerticalChannelData channelData = new VerticalChannelData(getContext(), verticalData, vineChannelFromId);
        // Injection happens before super.onCreateView, so presenter, listView and adapter are
        // already set when the create* overrides return them; the presenter is also used on the
        // next line.
        ComponentHolder.getInstance().getComponent48(channelData).inject(this);
        presenter.setLifecycleOwner(this);
        this.stayElement = OnlinePlayLogBuilder.create(21).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public VerticalData getDataFromArgs() {
        // getArguments() must be non-null, so the fragment has to be created with arguments the
        // way newInstance sets them; otherwise this call throws.
        isMyProfile = getArguments().getBoolean("is_my_profile");
        vineChannelFromId = getArguments().getString("vine_channel_from_id");
        return (VerticalData) getArguments().getSerializable("vertical_data");
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        emptyView = new EmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        // The own-profile message is chosen when isMyProfile is true, which holds only once
        // getDataFromArgs has run.
        emptyView.setErrorStr(getResources().getString(isMyProfile ? R.string.my_profile_b_tab_empty_message : R.string.profile_empty_message));
        return emptyView;
    }

    /**
     * Return the swipe list.
     */
    @Override
    public ScrollableContainer createRefreshList() {
        return listView;
    }

    @Override
    public ComicAlbumSource createRefreshAdapter() {
        return adapter;
    }

    @Override
    public IRefreshPagePresenter createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public boolean allowLoadMore() {
        return true;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.clickRefresh();
    }
}
