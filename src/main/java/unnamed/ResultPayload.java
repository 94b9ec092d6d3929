package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshPresenter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryRefreshView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The comic reading-history page of the comic manager (ComicManagerActivity's "history" tab). The
 * list (refreshView, with its adapter), the page presenter (loading, selection and deleting) and
 * the item presenter are injected (ComicReadingHistoryInjector). The page presenter asks this
 * fragment whether every row is selected and to redraw the rows; the manager activity edits the
 * list through getEditableList.
 */
public class ResultPayload extends BaseRefreshFragment2<ComicReadingHistory> {

    public ComicReadingHistoryRefreshView refreshView;
    public ComicReadingHistoryPagePresenter pagePresenter;
    public ComicReadingHistoryRefreshPresenter presenter;

    public EditableList<ComicReadingHistory> getEditableList() {
        return pagePresenter;
    }

    /** Whether selectedCount covers every row of the list (an empty list counts as not). */
    public boolean isAllSelected(int selectedCount) {
        RecyclerView.Adapter<?> adapter = refreshView == null ? null : refreshView.getAdapter();
        return adapter != null && adapter.getItemCount() > 0 && selectedCount >= adapter.getItemCount();
    }

    /** Redraws the rows, which read their selection when bound. */
    public void notifyDataChanged() {
        RecyclerView.Adapter<?> adapter = refreshView == null ? null : refreshView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getInstance().getComponent49(new UseCaseModule(getContext())).inject(this);
    }

    @Override
    public IRefreshPagePresenter<ComicReadingHistory> createRefreshPagePresenter() {
        pagePresenter.setOwnerFragment(this);
        return pagePresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ComicAlbumSource<ComicReadingHistory> createRefreshAdapter() {
        return (ComicAlbumSource<ComicReadingHistory>) refreshView.getAdapter();
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshView;
    }

    /** The page presenter's initialize does nothing: the history is loaded here. */
    @Override
    public void onInitialize() {
        super.onInitialize();
        pagePresenter.refreshData();
    }

    @Override
    public void onEmptyViewClick() {
        pagePresenter.refreshData();
    }
}
