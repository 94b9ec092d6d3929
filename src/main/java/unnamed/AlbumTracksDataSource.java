package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Loads pages of an album's tracks for the album detail "shows" list (AlbumTracksPager) from the
 * album detail API (mall/product-detail). The page state's url holds the album's doc id; tracks
 * are addressed by their order number.
 */
public class AlbumTracksDataSource {
    /** Tracks asked for when the page state names no count. */
    public static final int PAGE_SIZE = 20;

    /** Loads the page that the state describes: pageCount tracks from order number pageIndex. */
    public Observable<List<AlbumBean.Tracks>> loadTracks(PageState state) {
        return fetch(state.url, state.pageIndex, state.pageCount > 0 ? state.pageCount : PAGE_SIZE);
    }

    /** Loads one page of tracks starting at the given order number. */
    public Observable<List<AlbumBean.Tracks>> loadTracksFrom(PageState state, int startOrderNum) {
        return fetch(state.url, startOrderNum, PAGE_SIZE);
    }

    private Observable<List<AlbumBean.Tracks>> fetch(String albumId, int start, int count) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("docid", albumId)
                .putSafety("start", start)
                .putSafety("count", count);
        return ApiClient.create(MallApiService.class).getProductDetail(queryMap)
                .doOnNext(new XimaAlbumConsumer(true))
                .map(new Function<XimaDetailBean, List<AlbumBean.Tracks>>() {
                    @Override
                    public List<AlbumBean.Tracks> apply(XimaDetailBean bean) {
                        AlbumBean album = bean.getAlbumBean();
                        if (album == null || album.getTracks() == null) {
                            return new ArrayList<>();
                        }
                        return new ArrayList<>(album.getTracks());
                    }
                });
    }
}
