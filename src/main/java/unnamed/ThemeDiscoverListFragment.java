/*
 * Shows one themed discovery list as a refresh fragment, with pull-to-refresh and load-more both
 * turned off. onCreateView reads the album id and content ids from the arguments, runs component
 * injection on itself and links the presenter back. Only then does it let the base class build the
 * view. While resumed it runs timed exposure reports, updating card positions on each tick and
 * again on pause.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class ThemeDiscoverListFragment extends BaseRefreshFragment2<Card>
        implements ExposeReporter.TimeReportListener {
    public ThemeDiscoverListPresenter presenter;
    public NewsListView adapter;
    public ListViewHost refreshList;

    public static ThemeDiscoverListFragment newInstance(Bundle args) {
        ThemeDiscoverListFragment fragment = new ThemeDiscoverListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These return the fields as they stand, so they give null until injection in onCreateView has
     * run.
     */
    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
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
        Bundle bundle = getArguments();
        // The arguments must be set, as newInstance does, or this call fails. contentids defaults
        // to an empty string and album_id to null.
        String fmId = bundle.getString("album_id");
        String contentIds = bundle.getString("contentids", "");
        GetThemeDiscoverListData data = new GetThemeDiscoverListData(fmId, contentIds);
        ComponentHolder.getInstance().getComponent43(new ThemeDiscoverListModule(getContext(), data, "ThemeDiscoverList")).inject(this);
        // Uses the injected presenter, so it must come after inject.
        presenter.setFragment(this);
        stayElement = OnlinePlayLogBuilder.newBuilder(4).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public boolean allowLoadMore() {
        return false;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.refreshWithLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timed report is stopped first, then card positions are recorded once more.
        ExposeReporter.getInstance().stopTimeReport(this);
        ExposeReporter.getInstance().updateCardPosition("ThemeDiscoverList", 2, 4);
    }

    @Override
    public void onResume() {
        super.onResume();
        ExposeReporter.getInstance().startTimeReport(this, this);
        ExposeReporter.getInstance().updatePosition("ThemeDiscoverList", 2, 4);
        CardClickReporter.getInstance().addPage(4);
    }

    @Override
    public void onTimeReport() {
        ExposeReporter.getInstance().updateCardPosition("ThemeDiscoverList", 2, 4);
    }
}
