package com.wellatro.news.ui.newslist.newstructure.comic.favorite.ui;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

/**
 * What a favorite-comic row asks of its list: whether the list is being edited, the selection
 * of each row, and opening a comic when not editing.
 */
public interface ComicFavoriteSelectionManager {

    boolean isEditMode();

    boolean isItemSelected(ComicFavoriteWithHistoryBean item);

    void setItemSelected(ComicFavoriteWithHistoryBean item, boolean selected);

    void openComic(Context context, String docId, String title, int position);
}
