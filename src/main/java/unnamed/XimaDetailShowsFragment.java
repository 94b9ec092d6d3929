/*
 * Refreshable list of the tracks in an audio album. onCreateView reads the album id and start
 * order from the arguments and builds XimaDetailShowsComponent. That component must have set the
 * adapter, listView and presenter fields by the time onResult returns, because they are used right
 * after it and by the create methods the base fragment calls. onCreateView also sets the adapter's
 * report element and the stayElement, then lets the base class build the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsRefreshListView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class XimaDetailShowsFragment extends BaseRefreshFragment2<AlbumBean.Tracks> {
    public XimaDetailShowsAdapter adapter;
    public XimaDetailShowsRefreshListView listView;
    public XimaDetailShowsPresenter presenter;

    public Bundle arguments;

    public static XimaDetailShowsFragment newInstance(Bundle args) {
        XimaDetailShowsFragment fragment = new XimaDetailShowsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the order number of the first visible track, not the last. An empty adapter gives 0.
     */
    public int getCurrentOrderNum() {
        if (adapter.isEmpty())
            return 0;
        int lastPosition = ((CrashCatcherLinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();
        AlbumBean.Tracks tracks = adapter.getItems().get(lastPosition);
        return tracks.getOrder_num();
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XimaDetailShowsFragment.this.onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        arguments = getArguments();
        String albumId = arguments.getString("docId");
        int startOrderNum = arguments.getInt("request_start");
        // A negative start is clamped, so -3 becomes 0. A missing key also reads as 0.
        if (startOrderNum < 0)
            startOrderNum = 0;
        XimaDetailShowsComponent.builder()
                .setLaunchParams(new LaunchParams(getContext(), albumId, startOrderNum))
                .build()
                .onResult(this);
        adapter.setMediaReportElement((MediaReportElement) arguments.getSerializable("media_report_element"));
        // Builds the stayElement used for play logging, tagged with the album id.
        final OnlinePlayLogBuilder.OnlinePlayLogParams onlinePlayLogParams = OnlinePlayLogBuilder.newParams(42);
        onlinePlayLogParams.setDocId(albumId);
        stayElement = onlinePlayLogParams.build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released after the base class has finished its own destruction.
        adapter.release();
    }

    @Override
    public void onEmptyViewClick() {
        // A tap on the empty or error view reloads through the presenter with an animation.
        presenter.reloadWithAnimation();
    }


    @Override
    public XimaDetailShowsAdapter createRefreshAdapter() {
        return this.adapter;
    }

    @Override
    public XimaDetailShowsRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimaDetailShowsPresenter createRefreshPagePresenter() {
        // The presenter is given this fragment as its lifecycle owner before being handed to the
        // base class.
        presenter.setLifecycleOwner(this);
        return presenter;
    }

}
