package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of one Ximalaya rank list, a page at a time (AlbumListRepository2, the rank page of
 * XimaRankFragment). The request's position is the rank list id. Asks the mall proxy
 * (mall/miscellaneous, MallApiService.getRankList) for the Ximalaya path /ranks/albums, the way
 * XimaAlbumListProvider asks it for /metadata/albums.
 */
public class AlbumApi {

    /** The first page of the rank list. */
    public Observable<List<AlbumBean>> fetchAlbums(PositionRequest request) {
        return fetchAlbumPage(request, 1);
    }

    /** The given page (1-based) of the rank list; a missing result gives an empty page. */
    public Observable<List<AlbumBean>> fetchAlbumPage(PositionRequest request, int page) {
        String params = "rank_list_id=" + request.position + "&page=" + page;
        return ApiClient.create(MallApiService.class)
                .getRankList("/ranks/albums", params)
                .map(new Function<XimaRankListBean, List<AlbumBean>>() {
                    @Override
                    public List<AlbumBean> apply(XimaRankListBean bean) {
                        if (bean.getResult() == null || bean.getResult().getAlbums() == null) {
                            return new ArrayList<>();
                        }
                        return bean.getResult().getAlbums();
                    }
                });
    }
}
