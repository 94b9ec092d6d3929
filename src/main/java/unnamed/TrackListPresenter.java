/*
 * Track list presenter that registers three transformers in order: album filtering, refresh tips
 * and album paging.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Scheduler;

public class TrackListPresenter extends BaseListPresenter<Track, SortOrderItem, TrackList> {

    public TrackListPresenter(TrackListModel model, Scheduler schedulerSubscribeOn, Scheduler scheduleObserveOn) {
        super(model, schedulerSubscribeOn, scheduleObserveOn);
        this.addTransformer(new AlbumFilterTransformer<>());
        this.addTransformer(new RefreshTipTransformer2<>());
        this.addTransformer(new AlbumPageTransformer<TrackList>() {
            // When paging finds no more data, the exception is given the tip "顶部到头了" to show the
            // user.
            @Override
            public void onNullData(NullDataException e) {
                e.setRefreshTip("顶部到头了");
            }
        });
    }

}
