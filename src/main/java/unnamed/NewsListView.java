/*
 * Declares what a news list screen exposes: its list host, items and count by position, row
 * removal, its refresh presenter and visibility callbacks.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public interface NewsListView extends ComicAlbumSource<Card> {

    void setNewsListView(ListViewHost listView);

    ListViewHost getNewsList();

    Object getNewsItem(int position);

    int getNewsCount();

    void removeRow(View view);

    IRefreshPagePresenter getPresenter();

    void setPresenter(IRefreshPagePresenter<Card> presenter);

    void onInVisibleToUser();

    void onVisibleToUser();
}
