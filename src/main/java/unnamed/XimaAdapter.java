package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.List;

/**
 * The track rows of an album's play list (XimaFragment in the audio player's play-list sheet).
 * A row marks the track the player is on, so the adapter follows the player and redraws its rows
 * when playback starts, pauses, stops, switches sound or fails (as XimaDetailShowsAdapter does);
 * a tapped row plays the list from that track. release() stops following the player.
 */
public class XimaAdapter extends HeaderFooterAdapter<Track> implements ComicAlbumSource<Track> {
    public final Context context;

    public final SimplePlayerStatusListener playerListener = new SimplePlayerStatusListener() {
        @Override
        public void onPlayStart() {
            notifyDataSetChanged();
        }

        @Override
        public void onPlayPause() {
            notifyDataSetChanged();
        }

        @Override
        public void onPlayStop() {
            notifyDataSetChanged();
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            notifyDataSetChanged();
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            notifyDataSetChanged();
            return super.onError(exception);
        }
    };

    public XimaAdapter(Context context) {
        this.context = context;
        XimaPlayerHelper.getInstance().addStatusListener(playerListener);
    }

    public List<Track> getItems() {
        return dataList;
    }

    /** Position of the track the player is on, -1 when it is not in this list. */
    public int indexOfCurrent() {
        PlayableModel current = XimaPlayerHelper.getInstance().getCurrentSound();
        if (current == null) {
            return -1;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getDataId() == current.getDataId()) {
                return i;
            }
        }
        return -1;
    }

    /** Stops following the player; called when the page is destroyed. */
    public void release() {
        XimaPlayerHelper.getInstance().removeStatusListener(playerListener);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XimaTrackViewHolder) holder).bind(dataList, position, position == indexOfCurrent());
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new XimaTrackViewHolder(parent);
    }

    /** The whole list is replaced, on a refresh and otherwise alike. */
    @Override
    public void resetList(List<Track> list, boolean isRefresh) {
        updateData(list, null);
    }
}
