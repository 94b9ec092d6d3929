/*
 * Drives the more-related-audio row. Construction logs a shown event. A click logs a click and
 * then either shows a disconnected toast or switches the title to its loading text and asks the
 * CommentListAdapter to load, passing a callback that restores the normal title.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.HipuApplication;

public class MoreAudioViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface ReloadCallback {
        void onRetry();
    }

    public View moreAudioView;
    public final TextView titleView;
    public CommentListAdapter audioLoader;

    public MoreAudioViewHolder2(View itemView) {
        super(itemView);
        moreAudioView = itemView.findViewById(R.id.more_audio);
        moreAudioView.setOnClickListener(this);
        titleView = (TextView) itemView.findViewById(R.id.more_audio_title);
        // Logged once each time a holder is constructed, not on each bind.
        LogReporter.logStringEvent(3033, "shown");
        AnalyticsReporter.reportNamedEvent(null, "moreRelatedAudio", "shown");
    }


    @Override
    public void onClick(View v) {
        LogReporter.logStringEvent(3033, "click");
        AnalyticsReporter.reportNamedEvent(null, "moreRelatedAudio", "click");

        // Offline clicks stop here: the title stays unchanged and no loader is called.
        if (!ConnectivityUtil.isNetworkConnected()) {
            ToastUtil.showToastIfNotEmpty(HipuApplication.getInstance().getApplication().getResources().getString(R.string.network_disconnected), false);
            return;
        } else {
            setLoading(true);
        }

        // setLoader must have run before a connected click reaches this call.
        audioLoader.loadRelatedAudio(new ReloadCallback() {
            @Override
            public void onRetry() {
                //更改文字提示loading
                setLoading(false);
            }
        });
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            titleView.setText(R.string.content_more_related_audio_loading);
        } else {
            titleView.setText(R.string.content_more_related_audio);
        }
    }

    public void setLoader(CommentListAdapter audioLoader) {
        this.audioLoader = audioLoader;
    }
}
