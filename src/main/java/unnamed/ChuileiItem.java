package unnamed;

import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;

/**
 * One entry of the "me" tab's listening-history row (HistoryAdapter / ChuileiHistoryViewHolder):
 * the album title and cover that the row shows, whether the entry was removed, and the play data
 * that a tap hands to ReportSender, packed into an ItemInfo with the same field mapping as
 * PlayHistoryLoader (track id in update time, album id in expire time, doc id in description,
 * paid flag in enabled, track order in count).
 */
public class ChuileiItem {

    private final String title;
    private final String coverUrl;
    private final boolean removed;
    private final ItemInfo content;

    public ChuileiItem(String title, String coverUrl, boolean removed, ItemInfo content) {
        this.title = title;
        this.coverUrl = coverUrl;
        this.removed = removed;
        this.content = content;
    }

    /** Builds the row entry for one Ximalaya play-history record. */
    public static ChuileiItem fromPlayHistory(PlayHistory history) {
        PlayHistoryAlbum album = history.getHistoryAlbum();
        ItemInfo.Builder builder = new ItemInfo.Builder();
        String title = null;
        String coverUrl = null;
        if (album != null) {
            long albumId = album.getAlbumId();
            long trackId = album.getTrackId();
            PlayHistoryManager manager = PlayHistoryManager.getInstance();
            builder.setUpdateTime(trackId);
            builder.setExpireTime(albumId);
            builder.setDescription(manager.getDocId(albumId));
            builder.setEnabled(manager.isAlbumPaid(albumId));
            builder.setCount(manager.getTrackOrder(trackId));
            builder.setAuthor(album.getAlbumTitle());
            builder.setTitle(album.getAlbumCoverUrlLarge());
            builder.setCreateTime(album.getTrackDuration());
            builder.setLink(album.getTrackTitle());
            title = album.getAlbumTitle();
            coverUrl = album.getAlbumCoverUrlLarge();
        }
        return new ChuileiItem(title, coverUrl, history.isRemoved(), builder.build());
    }

    /** The play data of an entry, in PlayHistoryLoader's ItemInfo form; null for a null entry. */
    public static ItemInfo getContent(ChuileiItem item) {
        return item == null ? null : item.content;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isRemoved() {
        return removed;
    }
}
