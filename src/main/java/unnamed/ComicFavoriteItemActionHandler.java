package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.ui.ComicFavoriteSelectionManager;

/**
 * Hands a favorite-comic row's questions and clicks to the list's presenter, which keeps the
 * edit mode and the checked items; a comic is opened by its doc id.
 */
public class ComicFavoriteItemActionHandler implements ComicFavoriteSelectionManager {
    public final ComicFavoritePresenter presenter;

    public ComicFavoriteItemActionHandler(ComicFavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isEditMode() {
        // EditableList reports edit mode through isAllSelected (isEditMode there means editable),
        // as ComicManagerActivity and the reading-history rows read it.
        return presenter != null && presenter.isAllSelected();
    }

    @Override
    public boolean isItemSelected(ComicFavoriteWithHistoryBean item) {
        return presenter != null && presenter.isItemChecked(item);
    }

    @Override
    public void setItemSelected(ComicFavoriteWithHistoryBean item, boolean selected) {
        if (presenter != null) {
            presenter.setItemChecked(item, selected);
        }
    }

    @Override
    public void openComic(Context context, String docId, String title, int position) {
        ComicNavigator.openAlbumByDocId(context, docId, title, false, position, false);
    }
}
