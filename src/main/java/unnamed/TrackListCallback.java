/*
 * Callback that receives loaded Track objects together with a total size value.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public interface TrackListCallback {

    void onTracksLoaded(List<Track> tracks, int totalSize);

}
