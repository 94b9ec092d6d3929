/*
 * Paged use case typed with Track, SortOrderItem and TrackList, built on the given model and
 * schedulers, that registers an AlbumFilterTransformer once at construction.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Scheduler;

public class TrackListPresenter3 extends PagedUseCase<Track, SortOrderItem, TrackList> {

    public TrackListPresenter3(TrackListModel trackListModel, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(trackListModel, subscribeScheduler, observeScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
