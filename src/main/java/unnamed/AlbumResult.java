package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import java.util.List;

/**
 * One page of a Ximalaya category's album list (XimaCategoryListRefreshPresenter): the items and
 * whether another page may follow.
 */
public class AlbumResult extends PagedItemList<AlbumBean> {

    public AlbumResult(List<AlbumBean> list, boolean hasMore) {
        super(list, hasMore);
    }
}
