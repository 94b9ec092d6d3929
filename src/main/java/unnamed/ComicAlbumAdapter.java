/*
 * Adapts a list of comic albums for a RecyclerView with header and footer support from
 * HeaderFooterAdapter. The first user position gets a top-three holder bound to the whole album.
 * Every later position gets a board holder bound to that album's first content item. Both holders
 * get the same AdvertisementCardDelegate, which is told this adapter is its presenter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import java.util.List;

public class ComicAlbumAdapter extends HeaderFooterAdapter<ComicComplexListAlbum> implements ComicAlbumSource<ComicComplexListAlbum> {
    public AdvertisementCardDelegate helper;
    public String sourceId;

    public ComicAlbumAdapter(Context context) {
        helper = new AdvertisementCardDelegate(null, context);
        helper.setPresenter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ComicBoardTopThreeViewHolder(parent);

            case 1:
                return new ComicBoardViewHolder(parent);

            default:
                return new DefaultHolder(parent);
        }
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ComicBoardTopThreeViewHolder) {
            ((ComicBoardTopThreeViewHolder) holder).bind(dataList.get(position), helper);
        }

        // Binds only contentList.get(0), so each album past position 0 needs at least one content
        // item.
        if (holder instanceof ComicBoardViewHolder) {
            ((ComicBoardViewHolder) holder).bind(dataList.get(position).contentList.get(0), helper);
        }
    }

    @Override
    public int getUserItemViewType(int position) {
        // Example: with five albums, position 0 yields type 0 and positions 1 to 4 yield type 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void resetList(List<ComicComplexListAlbum> list, boolean isRefresh) {
        // Passes the list to updateData with a null second argument; isRefresh has no effect here.
        updateData(list,null);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

}
