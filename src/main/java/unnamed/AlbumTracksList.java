/*
 * A page of album tracks: the track items, whether a next page exists, and, with the second
 * constructor, a total count.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.List;

public class AlbumTracksList extends PagedItemList<AlbumBean.Tracks> {


    public AlbumTracksList(List<AlbumBean.Tracks> items, boolean hasNextPage) {
        super(items, hasNextPage);
    }

    public AlbumTracksList(List<AlbumBean.Tracks> items, int total, boolean hasNextPage) {
        super(items, total, hasNextPage);
    }
}
