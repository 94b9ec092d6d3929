/*
 * Emits a single copy of the player helper's current play list. The copy is taken when loadTracks
 * is called, not when a subscriber subscribes.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SubscribedTrackSource {
    public Observable<ArrayList<Track>> loadTracks() {
        ArrayList<Track> subscribedTracks = new ArrayList<>(XimaPlayerHelper.getInstance().getPlayList());
        return Observable.just(subscribedTracks);
    }
}
