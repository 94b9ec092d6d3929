/*
 * Shows one comic ranking board as a list with no pull-to-refresh. `newInstance` stores the board
 * id and title as fragment arguments. `onCreate` reads them back and injects the presenter, list
 * view and adapter through `ComicBoardComponent`. The refresh-base hooks then return those
 * injected objects. So the `create*` hooks depend on injection having run in `onCreate` first.
 * Becoming visible to the user sends a statistics event carrying the board title.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public class ComicBoardFragment extends BaseRefreshFragment2<ComicComplexListAlbum> implements PageEnumProvider {
    public String boardTitle;
    public ComicBoardPresenter presenter;
    public ComicBoardRefreshListView listView;
    public ComicAlbumAdapter adapter;

    /**
     * Only the id and the name are taken from the pager data. They are read back in
     * `initPresenter`.
     */
    public static ComicBoardFragment newInstance(ComicViewPagerData comicViewPagerData) {
        Bundle bundle = new Bundle();
        bundle.putString("board_id", comicViewPagerData.id);
        bundle.putString("board_title", comicViewPagerData.name);
        ComicBoardFragment comicBoardFragment = new ComicBoardFragment();
        comicBoardFragment.setArguments(bundle);
        return comicBoardFragment;
    }

    /**
     * Without arguments the board id stays "" and `boardTitle` stays null.
     */
    public final void initPresenter() {
        String boardId = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            boardId = arguments.getString("board_id");
            this.boardTitle = arguments.getString("board_title");
        }
        // The context and board id are passed to the component, so the injected presenter is tied
        // to this board.
        ContextKeyPair module = new ContextKeyPair(getContext(), boardId);
        ComicBoardComponent.Builder builder = ComicBoardComponent.builder();
        builder.setPresenterModule(module);
        // Fills `presenter`, `listView` and `adapter`. Every `create*` hook below reads these
        // fields.
        builder.build().injectComicBoardView(this);
    }

    @Override
    public boolean allowPullToRefresh() {
        // Refreshing is started only through the presenter, for example from `onEmptyViewClick`.
        return false;
    }

    @Override
    @Nullable
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        IRefreshFooterPresenter.FooterView createRefreshFooter = super.createRefreshFooter();
        if (createRefreshFooter != null) {
            // Both the no-more tip and the error tip show the same `comic_no_more` text.
            createRefreshFooter.showNoMoreTip(R.string.comic_no_more);
            createRefreshFooter.showErrorTip(R.string.comic_no_more);
        }
        return createRefreshFooter;
    }

    @Override
    public int getPageEnumId() {
        // The same page id 5022 is set on the visibility event in `onVisibleToUser`.
        return 5022;
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumResolver.resolvePageEnumId(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs before the base class asks for the adapter, list and presenter.
        initPresenter();
        this.stayElement = OnlinePlayLogBuilder.newBuilder(27).build();
    }

    @Override
    public void onEmptyViewClick() {
        this.presenter.refreshWithAnimation();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // Event 2301 is sent each time the fragment becomes visible, with the board title as
        // `rank_page`.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setPageId(5022);
        eventBuilder.addParam("rank_page", this.boardTitle);
        eventBuilder.send();
        ComicStatistics.report(getContext(), this.boardTitle);
    }

    @Override
    public ComicAlbumAdapter createRefreshAdapter() {
        // The board title, not the id, is used as the adapter's source id.
        this.adapter.setSourceId(this.boardTitle);
        return this.adapter;
    }

    @Override
    public ComicBoardRefreshListView createRefreshList() {
        return this.listView;
    }

    @Override
    public ComicBoardPresenter createRefreshPagePresenter() {
        // The fragment is set as lifecycle owner before the presenter is handed to the base class.
        this.presenter.setLifecycleOwner(this);
        return this.presenter;
    }
}
