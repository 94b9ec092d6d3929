/*
 * Feeds favorite comic entries with their reading history into a RecyclerView through
 * HeaderFooterAdapter, binding each entry to its own view holder whose item actions are routed to
 * the presenter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.ui.ComicFavoriteViewHolder;

import java.util.List;

public class ComicFavoriteAdapter extends HeaderFooterAdapter<ComicFavoriteWithHistoryBean> implements ComicAlbumSource<ComicFavoriteWithHistoryBean> {
    public ComicFavoritePresenter presenter;


    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ComicFavoriteViewHolder) holder).bindItem(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // presenter is read each time a holder is created, so it has to be assigned before the
        // list starts creating views; every holder gets its own action handler around it.
        return new ComicFavoriteViewHolder(parent, new ComicFavoriteItemActionHandler(presenter));
    }

    @Override
    public void resetList(List<ComicFavoriteWithHistoryBean> list, boolean dataSourceExhausted) {
        updateData(list, null);
    }
}
