/*
 * Refresh-list fragment that shows one of two Migu TV pages, chosen from the page_type argument:
 * the favourite page or another program page. onCreateView injects the presenter, list view and
 * adapter through one of two Dagger components, then defers to the superclass, whose create* hooks
 * return those injected objects. Load-more and empty-view retries are enabled only for a
 * MiguFavoritePresenter, and pull-to-refresh is always off. Visibility changes sync the edit mode
 * and the active presenter with a hosting MiguManagerActivity.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class MiguTvFragment extends BaseRefreshFragment3<Card> {
    public MiguBasePresenter presenter;
    public MiguTVProgramRefreshListView refreshListView;
    public MiguChannelAdapter refreshAdapter;
    public Bundle arguments;

    public MiguTvFragment() {
    }

    /**
     * The bundle must contain an int page_type, because onCreateView reads getArguments() without
     * a null check.
     */
    public static MiguTvFragment newInstance(Bundle bundle) {
        MiguTvFragment fragment = new MiguTvFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void notifyAdapterChanged(){
        refreshAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return presenter instanceof MiguFavoritePresenter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(this.getContext());
        emptyRefreshView.setErrorImg(R.drawable.c_wushoucang);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On pages other than favourites, a click on the empty view is ignored instead of
                // reloading.
                if (MiguTvFragment.this.presenter instanceof MiguFavoritePresenter) {
                    MiguTvFragment.this.onEmptyViewClick();
                }

            }
        });
        return emptyRefreshView;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.arguments = this.getArguments();
        // The comparison uses the enum ordinal, and a missing key reads as 0 and is compared like
        // any other value; any non-favourite value selects the movie component.
        if (this.arguments.getInt("page_type") == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            DaggerMiguTvFragment_FavoriteComponent.builder().pluginEnvironment(new PluginEnvironment(this.getContext(), "tvstation")).build().inject(this);
        } else {
            DaggerMiguTvFragment_MovieComponent.builder().newsPresenterModule(new NewsPresenterModule(this.getContext(), "tvstation")).build().inject(this);
        }
        // Injection runs first, so presenter, refreshListView and refreshAdapter are set before
        // the superclass can call the create* hooks.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        this.presenter.loadData();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        // The first appearance triggers a refresh; later appearances only go through
        // onVisibleToUser.
        this.presenter.onRefresh();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // Edit mode is switched off only when the host is a MiguManagerActivity.
        if (this.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)this.getActivity()).setIsInEditMode(false);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Registers this page's presenter with the host and reapplies its edit mode, so the host
        // acts on the visible tab; a statistics event is sent on every appearance, with page 502
        // for a MiguFavoritePresenter, else 503.
        if (this.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)this.getActivity()).setPresenter(this.presenter);
            this.presenter.updateEditMode();
        }

        (new StatisticsEvent.Builder(2301)).page(this.presenter instanceof MiguFavoritePresenter ? 502 : 503).channelName("电视").send();
    }

    @Override
    public MiguTVProgramRefreshListView createRefreshList() {
        // Returns the injected view, which is null until onCreateView has injected.
        return this.refreshListView;
    }

    @Override
    public MiguChannelAdapter createRefreshAdapter() {
        return this.refreshAdapter;
    }

    @Override
    public MiguBasePresenter createRefreshPagePresenter() {
        // Binds the presenter to this fragment as its view before handing it back, and also
        // registers it with a MiguManagerActivity host.
        this.presenter.setView(this);
        if (this.getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity)this.getActivity()).setPresenter(this.presenter);
        }

        return this.presenter;
    }
}
