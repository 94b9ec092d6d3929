package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation.ComicReadingHistoryPagePresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.ui.ComicReadingHistoryViewHolder;

import java.util.List;

/**
 * Adapter of the comic reading-history page (ComicReadingHistoryRefreshView). Each row is a
 * ComicReadingHistoryViewHolder; its clicks and check marks go through a ComicHistoryManager over
 * the page presenter, which keeps the selection.
 */
public class ComicReadingHistoryAdapter extends HeaderFooterAdapter<ComicReadingHistory> implements ComicAlbumSource<ComicReadingHistory> {
    public final ComicHistoryManager editController;

    public ComicReadingHistoryAdapter(Context context, ComicReadingHistoryPagePresenter presenter) {
        this.editController = new ComicHistoryManager(context, presenter);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ComicReadingHistoryViewHolder) holder).bindItem(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new ComicReadingHistoryViewHolder(parent, editController);
    }

    /** Replaces the whole list; the history has no further pages. */
    @Override
    public void resetList(List<ComicReadingHistory> list, boolean dataSourceExhausted) {
        updateData(list, null);
    }
}
