/*
 * A page of AlbumBean items that hands the items, the next index and the more-pages flag to
 * PagedItemList.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.List;

public class AlbumList extends PagedItemList<AlbumBean> {

    public AlbumList(List<AlbumBean> items, int nextIndex, boolean hasMore) {
        super(items, nextIndex, hasMore);
    }

}
