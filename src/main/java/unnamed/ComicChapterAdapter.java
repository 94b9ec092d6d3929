/*
 * Adapts a list of comic chapters into rows of one view type. Each row is a ComicChapterViewHolder
 * created with the shared presenter and bound with actionContext.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicChapter;

import java.util.List;

public class ComicChapterAdapter extends HeaderFooterAdapter<ComicChapter> implements ComicAlbumSource<ComicChapter> {
    public ComicChapterPresenter5 presenter;
    public AdvertisementCardDelegate actionContext;

    public ComicChapterAdapter(Context context, ComicChapterPresenter5 presenter) {
        LayoutInflater.from(context);
        this.presenter = presenter;
    }

    /**
     * Forwards the given presenter to the held presenter's setView.
     */
    public void dispatchEvent(ComicChapterPresenter presenter) {
        this.presenter.setView(presenter);
    }

    @Override
    public long getUserItemId(int position) {
        // Item ids are the chapter id's int hashCode widened to long, so equal chapter ids give
        // equal item ids.
        return dataList.get(position).id.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComicChapterViewHolder holder2 = (ComicChapterViewHolder) holder;
        holder2.bind(dataList.get(position), this.actionContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new ComicChapterViewHolder(parent, presenter);
    }

    /**
     * Replaces the data through updateData with a null second argument. The reset flag is not
     * consulted.
     */
    @Override
    public void resetList(List<ComicChapter> list, boolean reset) {
        super.updateData(list, null);
    }

    @Override
    public int getUserItemViewType(int position) {
        // Every row uses view type 1.
        return 1;
    }
}
