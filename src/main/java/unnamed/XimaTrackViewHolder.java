package unnamed;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * One track of the play list (XimaAdapter): its title, red while the player is on it. A tap plays
 * the album's list from this track. The row is a plain text view (the play list has no layout of
 * its own).
 */
public class XimaTrackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public List<Track> tracks;
    public int index;

    public XimaTrackViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        titleView = (TextView) itemView;
        titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(48F)));
        titleView.setGravity(android.view.Gravity.CENTER_VERTICAL);
        titleView.setPadding(ScreenUtil.dpToPx(15F), 0, ScreenUtil.dpToPx(15F), 0);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
        itemView.setOnClickListener(this);
    }

    public void bind(List<Track> tracks, int index, boolean playing) {
        this.tracks = tracks;
        this.index = index;
        titleView.setText(tracks.get(index).getTrackTitle());
        titleView.setTextColor(playing ? Color.RED : Color.DKGRAY);
    }

    @Override
    public void onClick(View v) {
        if (tracks != null && index >= 0 && index < tracks.size()) {
            XimaPlayerHelper.getInstance().playList(new ArrayList<>(tracks), index);
        }
    }
}
