package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Scheduler;

/**
 * The cache-read use case of the Ximalaya player list: reads the album's tracks through the
 * track list model (its CacheReader) on the io scheduler and delivers them on the ui scheduler.
 */
public class XimaRemoteLoader extends CachedReadUseCase<Track> {

    public XimaRemoteLoader(TrackListModel trackListModel, Scheduler ioScheduler, Scheduler uiScheduler) {
        super(trackListModel, ioScheduler, uiScheduler);
    }
}
