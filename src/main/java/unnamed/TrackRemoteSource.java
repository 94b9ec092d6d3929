package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.network.QueryMap;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Loads one page of an album's tracks from the server (mall/product-detail, the album detail
 * that the player also uses) and turns them into player Tracks. The request's label is the album's
 * doc id and its sort order goes along as "sort".
 */
public class TrackRemoteSource {
    public static final int PAGE_SIZE = 50;

    public Observable<TrackList> fetchTracks(final SortOrderItem request, final int start) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("docid", request.label)
                .putSafety("start", start)
                .putSafety("count", PAGE_SIZE)
                .putSafety("sort", request.getSortOrder());
        return ApiClient.create(MallApiService.class).getProductDetail(queryMap)
                .doOnNext(new XimaAlbumConsumer(true))
                .map(new Function<XimaDetailBean, TrackList>() {
                    @Override
                    public TrackList apply(XimaDetailBean bean) {
                        List<Track> tracks = new ArrayList<>();
                        AlbumBean album = bean.getAlbumBean();
                        if (album != null && album.getTracks() != null) {
                            for (AlbumBean.Tracks item : album.getTracks()) {
                                tracks.add(XimaPlayerHelper.toTrack(item));
                            }
                        }
                        // The album's track count tells whether pages remain; without it a full
                        // page means there may be more.
                        int total = album == null ? 0 : album.getInclude_track_count();
                        boolean hasMore = total > 0 ? start + tracks.size() < total : tracks.size() >= PAGE_SIZE;
                        return new TrackList(tracks, start, hasMore);
                    }
                });
    }
}
