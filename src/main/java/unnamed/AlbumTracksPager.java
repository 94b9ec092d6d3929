/*
 * Pages album tracks through one growing cache ordered by track order number. fetchNextPage
 * extends the cache forward, and fetchItemList either extends it backward or replaces it. Each
 * emitted AlbumTracksList wraps the cache plus the number of tracks just added. The PageState
 * passed in steers fetchItemList: a loaded state replaces the cache with the fresh result and then
 * has its loaded flag cleared, so the next call with that state prepends earlier tracks instead.
 * getItemList re-emits the cache without loading.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AlbumTracksPager implements PagedItemSource<AlbumBean.Tracks, PageState, AlbumTracksList> {

    public AlbumTracksDataSource dataSource;
    /**
     * Shared by all fetch calls: forward pages are appended at the end and earlier pages inserted
     * at the front.
     */
    public List<AlbumBean.Tracks> tracks = new ArrayList<>();

    public AlbumTracksPager(AlbumTracksDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<AlbumTracksList> fetchNextPage(final PageState state) {
        // With nothing cached there is no order number to continue from, so no load happens.
        if (tracks.isEmpty()) {
            return Observable.just(new AlbumTracksList(tracks, false));
        }
        // The next page starts right after the last cached track; e.g. a last order_num of 39
        // loads from 40.
        int startOrderNum = tracks.get(tracks.size() - 1).getOrder_num();
        return dataSource.loadTracksFrom(state, startOrderNum + 1)
                .flatMap(new Function<List<AlbumBean.Tracks>, ObservableSource<AlbumTracksList>>() {
                    @Override
                    public ObservableSource<AlbumTracksList> apply(List<AlbumBean.Tracks> list) {
                        tracks.addAll(list);
                        // The count is only this page's size, and the flag turns false once a page
                        // comes back empty.
                        return Observable.just(new AlbumTracksList(tracks, list.size(), !list.isEmpty()));
                    }
                });
    }

    @Override
    public Observable<AlbumTracksList> getItemList(PageState state) {
        return Observable.just(new AlbumTracksList(tracks, 0, true));
    }

    @Override
    public Observable<AlbumTracksList> fetchItemList(final PageState state) {
        // Only a state not marked loaded looks for earlier tracks; with an empty cache neither
        // branch runs and the state is used as given.
        if (!state.loaded) {
            // Order number 0 is the first track, so nothing lies before it and the cache is
            // returned without a load.
            if (!tracks.isEmpty() && tracks.get(0).getOrder_num() == 0) {
                return Observable.just(new AlbumTracksList(tracks, 0, true));
            } else if (!tracks.isEmpty() && tracks.get(0).getOrder_num() != 0) {
                if (tracks.get(0).getOrder_num() < 20) {// load from the start up to the first cached track
                    // E.g. a first cached order of 7 gives pageIndex 0 and pageCount 7, covering
                    // tracks 0 to 6.
                    state.pageIndex = 0;
                    state.pageCount = tracks.get(0).getOrder_num();
                } else {// load the page of 20 tracks before the first cached one
                    // E.g. a first cached order of 45 gives pageIndex 25; pageCount keeps its
                    // current value.
                    state.pageIndex = tracks.get(0).getOrder_num() - 20;
                }
            }
        }
        return dataSource.loadTracks(state).doOnNext(new Consumer<List<AlbumBean.Tracks>>() {
            @Override
            public void accept(List<AlbumBean.Tracks> tracksList) throws Exception {
                // A loaded state replaces the cache, but an empty result keeps the old one;
                // clearing the flag sends later calls with this state down the prepend path.
                if (state.loaded) {
                    state.loaded = false;
                    if (!tracksList.isEmpty()) {
                        tracks.clear();
                        tracks.addAll(tracksList);
                    }
                } else {
                    // Earlier tracks go in front of the cache.
                    tracks.addAll(0, tracksList);
                }
            }
        })
                .flatMap(new Function<List<AlbumBean.Tracks>, ObservableSource<AlbumTracksList>>() {
                    @Override
                    public ObservableSource<AlbumTracksList> apply(List<AlbumBean.Tracks> tracksList) {
                        // Emits the whole cache with the size of the page just loaded.
                        return Observable.just(new AlbumTracksList(tracks, tracksList.size(), true));
                    }
                });
    }
}
