package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaRefreshListView;
import com.ximalaya.ting.android.opensdk.model.track.Track;

/**
 * The track list of an album in the audio player's play-list sheet (XimalayaPlaylistDialog). Its
 * presenter (XimaPresenter) shows the player's own list when the player is on this album, in the
 * player's order, else loads the album; once a list is shown the page scrolls to the track the
 * player is on. Presenter, list view and adapter come from XimaPlayerListComponent; there is no
 * pull-to-refresh, pages load as the list scrolls.
 */
public class XimaFragment extends BaseRefreshFragment2<Track> {
    public XimaPresenter presenter;
    public XimaRefreshListView listView;
    public XimaAdapter helper;
    /** The order the tracks are listed in (the player's order when it plays this album). */
    public boolean ascendingOrder = true;

    public static XimaFragment newInstance(Builder builder) {
        XimaFragment fragment = new XimaFragment();
        fragment.setArguments(builder.args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlbumInitialInfo album = new AlbumInitialInfo(args.getString("albumID"), args.getBoolean("albumIsPad"),
                args.getString("albumDocId"));
        XimaPlayerListComponent.builder().ximaModule(new XimaModule(getContext(), album)).build().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (helper != null) {
            helper.release();
        }
        super.onDestroyView();
    }

    @Override
    public XimaAdapter createRefreshAdapter() {
        return helper;
    }

    @Override
    public XimaRefreshListView createRefreshList() {
        return listView;
    }

    @Override
    public XimaPresenter createRefreshPagePresenter() {
        presenter.setLifecycleOwner(this);
        return presenter;
    }

    @Override
    public void onEmptyViewClick() {
        presenter.refreshWithAnimation();
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    public void setAscendingOrder(boolean ascending) {
        ascendingOrder = ascending;
    }

    /** A list arrived: brings the track the player is on into view. */
    public void onListDataReady() {
        if (helper == null || listView == null) {
            return;
        }
        int index = helper.indexOfCurrent();
        if (index >= 0) {
            listView.getLinearLayoutManager().scrollToPositionWithOffset(index, 0);
        }
    }

    /** The page's arguments: the album, whether it is paid, its doc id and the report element. */
    public static class Builder {
        public final Bundle args = new Bundle();

        public Builder setAlbumId(String albumId) {
            args.putString("albumID", albumId);
            return this;
        }

        public Builder setAlbumIsPad(boolean isPaid) {
            args.putBoolean("albumIsPad", isPaid);
            return this;
        }

        public Builder setAlbumDocId(String albumDocId) {
            args.putString("albumDocId", albumDocId);
            return this;
        }

        public Builder setMediaReportElement(MediaReportElement element) {
            args.putSerializable("media_report_element", element);
            return this;
        }
    }
}
