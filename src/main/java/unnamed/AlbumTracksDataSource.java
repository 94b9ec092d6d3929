package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.network.QueryMap;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads pages of an album's tracks for the album detail "shows" list (AlbumTracksPager) from the
 * album detail API (mall/product-detail). The page state's url holds the album's doc id; tracks
 * are addressed by their order number. Each answer's album data goes out as the page's
 * XimaAlbumDetailGetDataEvent (header, title, details page, programme count, price).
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

    /**
     * The album's data as the detail page, its header and its pages take it (albumId is the
     * numeric id that the page plays and buys by); the first price entry gives the price.
     */
    static XimaAlbumDetailGetDataEvent toEvent(AlbumBean album) {
        XimaAlbumDetailGetDataEvent.Builder builder = new XimaAlbumDetailGetDataEvent.Builder()
                .setAlbumId(String.valueOf(album.getId()))
                .setDocId(album.getDocid())
                .setPaid(album.isIs_paid())
                .setBought(album.is_bought)
                .setTitle(album.getTitle())
                .setSummary(album.getSummary())
                .setCoverImage(album.getImage())
                .setPlayTimes(album.getPlay_times())
                .setSubscribeCount(album.getSubscribe_count())
                .setTrackCount(album.getInclude_track_count())
                .setLike(album.isIs_like())
                .setRemoved(album.isRemoved())
                .setSource(album.getSource());
        if (album.getPrice_type_info() != null && !album.getPrice_type_info().isEmpty()) {
            AlbumBean.PriceTypeInfo price = album.getPrice_type_info().get(0);
            builder.setPriceType(price.getPrice_type()).setPrice(price.getDiscounted_price());
        }
        return builder.build();
    }

    private Observable<List<AlbumBean.Tracks>> fetch(String albumId, int start, int count) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("docid", albumId)
                .putSafety("start", start)
                .putSafety("count", count);
        return ApiClient.create(MallApiService.class).getProductDetail(queryMap)
                .doOnNext(new XimaAlbumConsumer(true))
                .doOnNext(new Consumer<XimaDetailBean>() {
                    @Override
                    public void accept(XimaDetailBean bean) {
                        if (bean.getAlbumBean() != null) {
                            EventBus.getDefault().post(toEvent(bean.getAlbumBean()));
                        }
                    }
                })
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
