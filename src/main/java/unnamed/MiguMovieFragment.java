/*
 * Refresh-list fragment that shows either a favorites page or a movie page, chosen by the
 * "page_type" argument. onCreateView injects presenter, adapter and listView through
 * FavoriteComponent or MovieComponent before calling the superclass; the create methods only
 * return those injected fields, so they are null until then. Whether the presenter is a
 * MiguFavoritePresenter decides load-more, empty-view clicks and the statistics type.
 * Pull-to-refresh is off, and the first load starts when the page first becomes visible.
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
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class MiguMovieFragment extends BaseRefreshFragment3<Card> {
    public MiguBasePresenter presenter;
    public MiguMovieAdapter2 adapter;
    public MiguMovieRefreshListView listView;

    public Bundle arguments;

    /**
     * The Bundle must carry an int under "page_type"; onCreateView reads it without a null check,
     * so the fragment needs arguments set as done here.
     */
    public static MiguMovieFragment newInstance(Bundle arguments) {
        MiguMovieFragment fragment = new MiguMovieFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean allowLoadMore() {
        // Only the favorites page pages in more items.
        return presenter instanceof MiguFavoritePresenter;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.c_wushoucang);
        emptyRefreshView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the movie page the empty view ignores clicks; on favorites a click
                        // reloads through onEmptyViewClick.
                        if (presenter instanceof MiguFavoritePresenter) {
                            onEmptyViewClick();
                        }
                    }
                }
        );
        return emptyRefreshView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();

        int type = arguments.getInt("page_type");
        // Any value other than FAVORITE_PAGE's ordinal selects the movie components.
        if (type == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            FavoriteComponent.builder()
                    .pluginEnvironment(new PluginEnvironment(getContext(), "video_album"))
                    .build()
                    .inject(this);
        } else {
            MovieComponent.builder()
                    .movieModule(new MovieModule(getContext(), "video_album"))
                    .build()
                    .inject(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.loadData();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public MiguBasePresenter createRefreshPagePresenter() {
        // Binds this fragment as the presenter's view before the presenter is handed back.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public MiguMovieRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public MiguMovieAdapter2 createRefreshAdapter() {
        return adapter;
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        // The initial load comes from here, as pull-to-refresh is disabled.
        presenter.onRefresh();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // Leaving the page switches the host activity out of edit mode.
        if (getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) getActivity()).setIsInEditMode(false);
        }
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // On becoming visible, this page's presenter is handed to the host activity and its
        // edit-mode state is then updated.
        if (getActivity() instanceof MiguManagerActivity) {
            ((MiguManagerActivity) getActivity()).setPresenter(presenter);
            presenter.updateEditMode();
        }

        // statistics
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        // Event 2301 is reported on every visit, with type 502 for the favorites page and 503 for
        // the movie page.
        builder.setType(presenter instanceof MiguFavoritePresenter ? 502 : 503);
        builder.setLabel("影视");
        builder.report();
    }

    public void notifyAdapterChanged() {
        // Redraws every row, since the whole data set is marked changed.
        adapter.notifyDataSetChanged();
    }
}
