/*
 * Row holder for a "more audio" or "more video" entry. bind stores the activity and source
 * reference and sets the title. A click on the more button looks up the matching channel, logs and
 * reports the click, then opens that channel. The audio flag, fixed at construction, picks the
 * text, channel name, action code and analytics label.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class MoreAudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final boolean isAudio;
    public final TextView titleView;
    public final View moreView;
    public Activity activity;
    public String sourceRef;

    /**
     * Holds 102 until the first click, which overwrites it with 106 for audio or 107 for video
     * before logging.
     */
    public int actionType = 102;

    public MoreAudioViewHolder(View itemView, boolean isAudio) {
        super(itemView);
        this.isAudio = isAudio;
        this.titleView = (TextView) itemView.findViewById(R.id.more_audio_title);
        this.moreView = itemView.findViewById(R.id.more_audio);
        // The more button may be missing from the layout, and then this holder never receives
        // clicks.
        if(moreView != null) {
            moreView.setOnClickListener(this);
        }
    }

    public void bind(Activity activity, String sourceRef) {
        // A null activity leaves the earlier activity, source reference and title unchanged.
        if (activity == null) {
            return;
        }
        this.activity = activity;
        this.sourceRef = sourceRef;
        if(isAudio) {
            titleView.setText(activity.getString(R.string.content_click_to_fm));
        }else {
            titleView.setText(activity.getString(R.string.content_click_more_video));
        }
    }

    @Override
    public void onClick(View v) {
        String channelName = isAudio ? "电台" : "视频";
        actionType = isAudio ? 106 : 107;
        Channel chn = ChannelManager.getInstance().getChannelByName(channelName);
        String channelId;
        // An unknown channel becomes a placeholder with only its name, and is logged with the
        // chnId notBookedBefore. With no bound activity, the click stops here.
        if (chn == null) {
            chn = new Channel();
            chn.name = channelName;
            if (activity == null) {
                // do nothing
                return;
            }
            channelId = null;
        } else {
            channelId = chn.id;
        }
        ContentValues values = new ContentValues();
        if (TextUtils.isEmpty(channelId)) {
            values.put("chnId", "notBookedBefore");
        } else {
            values.put("chnId", channelId);
        }
        if (activity != null && activity instanceof HipuBaseAppCompatActivity) {
            LogReporter.logChannelCardDetail(((PageEnumProvider) activity).getPageEnumId(), actionType,
                    chn, null, null, sourceRef, AppConfig.getInstance().groupId, AppConfig.getInstance().groupType, values);
        }
        AnalyticsReporter.reportNamedEvent(null, "clickChannel", isAudio ? "relatedAudios" : "allCommendVideos");
        ChannelLauncher.searchChannel(activity, chn);
    }
}
