package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoriteRefreshListView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

/**
 * The comic favorites page of the comic manager (ComicPagerAdapter's "favorites" tab). The list
 * (refreshListView, with its adapter) and the favorites presenter (loading, selection and
 * deleting) are injected through ComicFavoriteComponent when the fragment is created.
 */
public class ComicFavoriteFragment extends BaseRefreshFragment2<ComicFavoriteWithHistoryBean> {

    public ComicFavoritePresenter favoritePresenter;
    public ComicFavoriteRefreshListView refreshListView;
    public ComicFavoriteAdapter adapter;

    /** The list that ComicManagerActivity edits while this page is in front. */
    public EditableList<ComicFavoriteWithHistoryBean> getEditableList() {
        return favoritePresenter;
    }

    /** Whether selectedCount covers every row of the list (an empty list counts as not). */
    public boolean isAllSelected(int selectedCount) {
        return adapter != null && adapter.getItemCount() > 0 && selectedCount >= adapter.getItemCount();
    }

    /**
     * Edit mode on or off (the presenter's setSelectAll): no pull-to-refresh while rows are being
     * edited, as a reload would drop the selection.
     */
    public void setAllSelected(boolean editing) {
        if (refreshView != null) {
            refreshView.setAllowPullToRefresh(!editing && allowPullToRefresh());
        }
    }

    /** Redraws the rows, which read their selection when bound. */
    public void updateSelectState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static ComicFavoriteFragment newInstance() {
        return new ComicFavoriteFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getInstance().getComponent50(new PresenterModule(getContext())).inject(this);
    }

    @Override
    public IRefreshPagePresenter<ComicFavoriteWithHistoryBean> createRefreshPagePresenter() {
        favoritePresenter.setView(this);
        return favoritePresenter;
    }

    @Override
    public ComicAlbumSource<ComicFavoriteWithHistoryBean> createRefreshAdapter() {
        return adapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        return refreshListView;
    }

    @Override
    public void onEmptyViewClick() {
        favoritePresenter.reload();
    }
}
