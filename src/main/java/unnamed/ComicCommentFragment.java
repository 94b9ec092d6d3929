/*
 * Comment list page for a comic album. The album travels in the argument bundle under
 * "comic_album". onCreateView hands this fragment to the host activity's component for injection
 * before the base class builds the page. Pull-to-refresh is always off, and load-more follows the
 * allowLoadMore flag.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;

public class ComicCommentFragment extends BaseRefreshFragment2<Object> implements PageEnumProvider {

    public boolean allowLoadMore = true;

    public static ComicCommentFragment newInstance(ComicAlbum comicAlbum) {
        Bundle args = new Bundle();
        ComicCommentFragment fragment = new ComicCommentFragment();
        args.putSerializable("comic_album", comicAlbum);
        fragment.setArguments(args);
        return fragment;


    }

    /**
     * Injection happens only when the host is a ComicAlbumDetailActivity. Under any other activity
     * nothing here is injected, and the presenter, adapter and list fields are not set by this
     * class.
     */
    public final void bindComponent() {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity instanceof ComicAlbumDetailActivity) {
            ((ComicAlbumDetailActivity) hostActivity).getComicDetailPageComponent().plus(buildAlbumModule()).inject(this);
        }

    }

    public final ComicAlbumHolder buildAlbumModule() {
        Bundle bundle = getArguments();
        // Depends on the arguments set by newInstance. A fragment created any other way has no
        // bundle, so getArguments returns null and this line throws.
        ComicAlbum album = (ComicAlbum) bundle.getSerializable("comic_album");
        return new ComicAlbumHolder(album);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before super.onCreateView so the injected objects are in place for whatever the
        // base class builds there.
        bindComponent();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * These three fields are read here but never assigned in this class. They must be set from
     * outside before the create methods below run.
     */
    public ComicCommentPresenter commentPresenter;
    public CommentAdapter2 refreshAdapter;
    public ComicCommentRefreshListView commentListView;

    @Override
    public boolean allowLoadMore() {
        return allowLoadMore;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 5027;
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumResolver.resolvePageEnumId(this);
    }

    @Override
    public void onEmptyViewClick() {
        commentPresenter.refreshComments();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Each time the page becomes visible, it submits event 2301 with this page's enum id.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setPageId(getPageEnumId());
        builder.submit();
    }

    public void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
        // Updates both the flag and the refresh view, so allowLoadMore() and the view agree.
        refreshView.setAllowLoadMore(allowLoadMore);
    }

    @Override
    public CommentAdapter2 createRefreshAdapter() {
        // Binds the presenter to the adapter first, then gives the adapter the list view, before
        // the base class receives the adapter.
        commentPresenter.bindAdapter(refreshAdapter);
        refreshAdapter.setRecyclerView(commentListView);
        return refreshAdapter;
    }

    @Override
    public ComicCommentRefreshListView createRefreshList() {
        commentListView.setCommentPresenter(commentPresenter);
        return commentListView;
    }

    @Override
    public ComicCommentPresenter createRefreshPagePresenter() {
        // Registers this fragment as the presenter's view, then hands the same presenter to the
        // base class.
        commentPresenter.attachView(this);
        return commentPresenter;
    }


}
