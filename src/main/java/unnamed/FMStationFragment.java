/*
 * Shows station cards in a refreshable page. onCreateView reads page_source and classification_id
 * from the arguments, builds a component from them and passes the fragment to its inject method.
 * The create* methods then return the presenter, list and adapter fields as they stand after
 * injection. The empty view's text depends on whether the page lists the user's booked stations,
 * and tapping it asks the presenter to reload with a loading animation. Pull-to-refresh is turned
 * off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget.FMEmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public class FMStationFragment extends BaseRefreshFragment2<Card> {
    public FMStationPresenter presenter;
    public ListViewHost refreshList;
    public NewsListView adapter;
    public Bundle arguments;

    /**
     * onCreateView reads page_source from this bundle (0 when absent) and classification_id (empty
     * string when absent).
     */
    public static FMStationFragment newInstance(Bundle args) {
        FMStationFragment fragment = new FMStationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        FMEmptyRefreshView emptyView = new FMEmptyRefreshView(getContext());
        emptyView.setErrorImg(R.drawable.empty_message);
        // MY_STATIONS is compared by ordinal, so page_source must hold that enum ordinal. That
        // page gets the not-booked message as both its current and default text; other pages get
        // the generic empty-list text.
        if (arguments != null && arguments.getInt("page_source") == FMStationActivity.ItemType.MY_STATIONS.ordinal()){
            emptyView.setErrorStr(getString(R.string.not_have_booked_fm));
            emptyView.setDefaultErrorStr(getString(R.string.not_have_booked_fm));
        }else{
            emptyView.setErrorStr(getString(R.string.refresh_empty_list));
        }
        // The empty view's click handler sends the tap to onEmptyViewClick, which starts a reload.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FMStationFragment.this.onEmptyViewClick();
            }
        });
        return emptyView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshList;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public boolean allowPullToRefresh() {
        //fm不支持下拉刷新
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored first because createEmptyView reads this field to choose its message.
        arguments = getArguments();
        GetStationsData params = new GetStationsData(arguments.getInt("page_source"),arguments.getString("classification_id",""));
        // Injection comes before super.onCreateView, so the fields returned by the create* methods
        // are already set if the base class asks for them while building the view.
        ComponentHolder.getInstance().getComponent45(new StationsRefreshParams(getContext(), params, "FMStationFragment")).inject(this);
        // Gives the presenter a back reference to this fragment.
        presenter.setFragment(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEmptyViewClick() {
        presenter.refreshWithLoadingAnimation();
    }
}
