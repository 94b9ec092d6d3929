/*
 * Shows the chapter catalog of one comic album as a refreshable list inside the album detail
 * screen. newInstance stores the album in the arguments under "comic_album", and onCreateView
 * reads it back both for dependency injection and for the play-log parameters. The presenter, list
 * view and adapter are injected from the host activity's component and handed to the base class
 * through the create methods. The presenter drives the view through the public setters for order,
 * status, latest update, load-more and pull-to-refresh.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogRefreshListView;
import com.wellatro.nightmode.widget.YdTextView;

public class ComicCatalogFragment extends BaseRefreshFragment2<ComicChapter> implements PageEnumProvider {

    public ComicCatalogPresenter refreshPagePresenter;
    public ComicCatalogRefreshListView refreshListView;
    public ComicChapterAdapter refreshAdapter;
    public TextWithImageView orderView;
    public YdTextView statusView;
    public YdTextView latestTextView;

    /**
     * The album must be Serializable; the same "comic_album" key is read in createCatalogParams
     * and onCreateView.
     */
    public static ComicCatalogFragment newInstance(ComicAlbum album) {
        ComicCatalogFragment fragment = new ComicCatalogFragment();
        Bundle args = new Bundle();
        args.putSerializable("comic_album", album);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection happens only when the host is a ComicAlbumDetailActivity; under any other host the
     * injected fields stay unset.
     */
    private void initComponent() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof ComicAlbumDetailActivity) {
            ((ComicAlbumDetailActivity) fragmentActivity)
                    .getComicDetailPageComponent()
                    .catalogComponent(createCatalogParams())
                    .inject(this);
        }
    }

    /**
     * Wraps the album from the arguments so the catalog component can be built for that album.
     */
    private ComicAlbumHolder createCatalogParams() {
        ComicAlbum comicAlbum = (ComicAlbum) getArguments().getSerializable("comic_album");
        return new ComicAlbumHolder(comicAlbum);
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumResolver.resolvePageEnumId(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreateView, so the presenter, list and adapter fields are
        // already set when the base class may call the create methods.
        initComponent();
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        orderView = rootView.findViewById(R.id.category_order);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the previous one are dropped, so rapid clicks toggle the
                // sort order only once.
                if (DateUtils.isFastClick(1000L)) {
                    return;
                }
                refreshPagePresenter.toggleSortOrder();
            }
        });

        statusView = rootView.findViewById(R.id.comic_status);
        latestTextView = rootView.findViewById(R.id.latest_update);

        // Builds the stay-time log parameters (builder type 8, content type "comic") from the
        // album's id, impression id and channel, and keeps them in the inherited stayElement.
        ComicAlbum comicAlbum = (ComicAlbum) getArguments().getSerializable("comic_album");
        OnlinePlayLogBuilder.OnlinePlayLogParams builder = OnlinePlayLogBuilder.newBuilder(8);
        builder.setDocId(comicAlbum.id);
        builder.setImpId(comicAlbum.impId);
        builder.setChannelFromId(comicAlbum.channelFromId);
        builder.setContentType("comic");
        stayElement = builder.build();
        return rootView;
    }

    @Override
    public void onEmptyViewClick() {
        refreshPagePresenter.refreshWithAnimation();
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        // The first time the page becomes visible it loads data around the reading chapter; later
        // visits only scroll to it in onVisibleToUser.
        refreshPagePresenter.refreshToReadingChapter();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        refreshPagePresenter.scrollToReadingChapter();

        // Sends exposure event 2301 tagged with this page's id on every visibility change that
        // reaches here.
        StatisticsEvent.EventBuilder exposeEvent = new StatisticsEvent.EventBuilder(2301);
        exposeEvent.setPage(getPageEnumId());
        exposeEvent.send();
    }

    public void setLatestUpdate(String updateTime) {
        // Appends the suffix "更新" to whatever time text the presenter supplies.
        latestTextView.setText(updateTime + "更新");
    }

    public void setAllowLoadMore(boolean allow) {
        // Both switches act on the inherited refreshView and are driven by the presenter.
        refreshView.setAllowLoadMore(allow);
    }

    public void setAllowPullToRefresh(boolean allow) {
        refreshView.setAllowPullToRefresh(allow);
    }

    public void setComicStatus(boolean isFinished) {
        // A finished comic shows the finished label; otherwise the serializing label is shown.
        statusView.setText(isFinished ? R.string.comic_finish : R.string.comic_serialize);
    }

    public void setCategoryOrder(boolean asc) {
        if (asc) {
            orderView.setText(R.string.comic_category_asc);
            // Both the label and the icon follow the order; the icon also switches to its night
            // variant when night mode is on at call time.
            orderView.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_category_asc_nt : R.drawable.comic_category_asc);
        } else {
            orderView.setText(R.string.comic_category_desc);
            orderView.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.comic_category_desc_nt : R.drawable.comic_category_desc);
        }
    }

    public void setOrderEnabled(boolean enabled) {
        orderView.setEnabled(enabled);
    }

    @Override
    public ComicChapterAdapter createRefreshAdapter() {
        // Returns the injected instance rather than creating one.
        return refreshAdapter;
    }

    @Override
    public ComicCatalogRefreshListView createRefreshList() {
        return refreshListView;
    }

    @Override
    public ComicCatalogPresenter createRefreshPagePresenter() {
        // The presenter is attached to this fragment before it is returned, so its callbacks can
        // reach the setters here.
        refreshPagePresenter.attachView(this);
        return refreshPagePresenter;
    }

    public void scrollToPosition(int position) {
        // Delegates to the list view, which updates its visible holders for the given adapter
        // position.
        refreshListView.updateVisibleHolders(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.comic_category_layout;
    }

    @Override
    public int getPageEnumId() {
        // Fixed page id also used by the exposure event in onVisibleToUser.
        return 5028;
    }
}
