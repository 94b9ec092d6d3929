/*
 * Feeds a RecyclerView with comic album rows. updateAlbums diffs the incoming list against the
 * held one, copies it in and dispatches only the changed positions. layoutType and sourceTag are
 * handed to each newly created holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.comic.ComicAlbum;

import java.util.ArrayList;
import java.util.List;

public class CommentAlbumAdapter extends RecyclerView.Adapter<ComicAlbumViewHolder> {
    private List<ComicAlbum> albums = new ArrayList<>();
    private int layoutType;
    private String sourceTag;
    private AdvertisementCardDelegate clickHandler;

    public void updateAlbums(List<ComicAlbum> list, String tag, AdvertisementCardDelegate delegate) {
        this.clickHandler = delegate;
        // The diff is taken before albums is cleared and refilled, because this same list object
        // is passed to the callback as the old side.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ComicAlbumDiffCallback(albums, list));
        albums.clear();
        albums.addAll(list);
        // The tag reaches only holders created after this point in onCreateViewHolder; holders
        // that already exist keep their old tag.
        this.sourceTag = tag;
        result.dispatchUpdatesTo(this);
    }

    /**
     * An out-of-range position gives null rather than an exception.
     */
    private ComicAlbum getAlbum(int pos) {
        if (pos < 0 || pos >= getItemCount() || albums == null) {
            return null;
        }
        return albums.get(pos);
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @NonNull
    @Override
    public ComicAlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // layoutType is read only here, so setLayoutType affects holders created after the call,
        // not rows already on screen.
        ComicAlbumViewHolder holder = new ComicAlbumViewHolder(parent, layoutType);
        holder.setSourceTag(sourceTag);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ComicAlbumViewHolder holder, int position) {
        holder.bind(getAlbum(position), clickHandler);
    }
}
