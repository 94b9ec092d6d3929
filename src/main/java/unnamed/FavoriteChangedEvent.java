package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a document or album was added to or removed from the favourites: which one, whether
 * it is a favourite now, its new favourite count and (when added) the favourite's id. Receivers
 * read the flag and the count under their own field names.
 */
public class FavoriteChangedEvent implements IBaseEvent {

    public final String docId;
    public final boolean isFavorite;
    public final boolean isLike;
    public final long favoriteCount;
    public final long subscribeCount;
    public final String favoriteId;

    public FavoriteChangedEvent(String docId, boolean isFavorite, long favoriteCount, String favoriteId) {
        this.docId = docId;
        this.isFavorite = isFavorite;
        this.isLike = isFavorite;
        this.favoriteCount = favoriteCount;
        this.subscribeCount = favoriteCount;
        this.favoriteId = favoriteId;
    }
}
