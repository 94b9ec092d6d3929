/*
 * Paged list of audio tracks; passes items, start and hasMore unchanged to PagedItemList.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class TrackList extends PagedItemList<Track> {
    public TrackList(List<Track> items, int start, boolean hasMore) {
        super(items, start, hasMore);
    }
}
