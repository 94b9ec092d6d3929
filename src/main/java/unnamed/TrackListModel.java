package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Data of the Ximalaya player's track list. Its cache is the player's current play list (shown
 * when the album being opened is the one playing); refresh and re-sort load the album's first page
 * from the server in the request's order, and next page continues after the tracks loaded so far.
 */
public class TrackListModel implements PagedItemSource<Track, SortOrderItem, TrackList>, CacheReader<Track> {
    public final SubscribedTrackSource playlistSource;
    public final TrackRemoteSource remoteSource;
    /** Tracks of the album loaded so far, in list order. */
    public final List<Track> tracks = new ArrayList<>();

    public TrackListModel(SubscribedTrackSource playlistSource, TrackRemoteSource remoteSource) {
        this.playlistSource = playlistSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public Observable<FlaggedList<Track>> readCache(CacheRequest request) {
        return playlistSource.loadTracks().map(new Function<ArrayList<Track>, FlaggedList<Track>>() {
            @Override
            public FlaggedList<Track> apply(ArrayList<Track> playList) {
                synchronized (tracks) {
                    tracks.clear();
                    tracks.addAll(playList);
                }
                return new FlaggedList<>(playList, !playList.isEmpty());
            }
        });
    }

    @Override
    public Observable<TrackList> fetchItemList(SortOrderItem request) {
        return loadFirstPage(request);
    }

    @Override
    public Observable<TrackList> getItemList(SortOrderItem request) {
        return loadFirstPage(request);
    }

    @Override
    public Observable<TrackList> fetchNextPage(SortOrderItem request) {
        final int start;
        synchronized (tracks) {
            start = tracks.size();
        }
        return remoteSource.fetchTracks(request, start).doOnNext(new Consumer<TrackList>() {
            @Override
            public void accept(TrackList page) {
                synchronized (tracks) {
                    tracks.addAll(page.items);
                }
            }
        });
    }

    private Observable<TrackList> loadFirstPage(SortOrderItem request) {
        return remoteSource.fetchTracks(request, 0).doOnNext(new Consumer<TrackList>() {
            @Override
            public void accept(TrackList page) {
                synchronized (tracks) {
                    tracks.clear();
                    tracks.addAll(page.items);
                }
            }
        });
    }
}
