/*
 * Use case over Track lists built from a TrackListModel and two schedulers, adding an
 * AlbumFilterTransformer as its only transformer here.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Scheduler;

public class TrackListPresenter2 extends TransformingUseCase<Track, SortOrderItem, TrackList> {
    public TrackListPresenter2(TrackListModel model, Scheduler scheduler, Scheduler scheduler2) {
        super(model, scheduler, scheduler2);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
