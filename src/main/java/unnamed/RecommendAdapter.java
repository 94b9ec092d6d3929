/*
 * Lists up to five related videos, each with an image, title and duration, and passes taps to a
 * VideoPlayerView. setVideos replaces the contents and records the current video's card id as
 * docId. Binding reports every shown video through addViewRelatedVideo. A tap stamps that docId
 * onto a VideoLiveCard as srcDocId before calling onRecommendVideoClick. setListener must be
 * called before any row binds.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<IVideoData> videos;
    public String docId;
    public VideoPlayerView listener;

    public RecommendAdapter(Context context) {
        this.context = context;
        this.videos = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        // Caps the row count at 5: with 8 videos only the first 5 appear, and with 3 all of them
        // appear.
        if (videos.size() >= 5) {
            return 5;
        } else {
            return videos.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IVideoData video = videos.get(position);

        listener.addViewRelatedVideo(video);

        RecommendAdapter.RelatedVideoHolder holderView = (RecommendAdapter.RelatedVideoHolder) holder;
        holderView.image.setCustomizedImageSize(390, 270);
        holderView.image.setImageUrl(video.getLink(), 5, false);

        // An empty description or a zero duration leaves that text view untouched here.
        if (!TextUtils.isEmpty(video.getDescription())) {
            holderView.titleView.setText(video.getDescription());
        }

        if (video.getDuration() != 0) {
            String value;
            // The cast applies before %, and the value is treated as whole seconds. Example: 3725
            // gives 62 minutes and 5 seconds, shown as 01:02:05; 125 gives 02:05.
            int seconds = (int) video.getDuration() % 60;
            int minutes = (int) video.getDuration() / 60;
            if (minutes < 60) {
                value = String.format("%02d:%02d", minutes, seconds);
                holderView.durationView.setText(value);
            } else {
                int hours = minutes / 60;
                int tmpMin = minutes % 60;
                value = String.format(
                        "%02d:%02d:%02d",
                        hours,
                        tmpMin,
                        seconds);
                holderView.durationView.setText(value);
            }
        }

        holderView.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a VideoLiveCard gets srcDocId, set from the docId of the last setVideos
                // call.
                Card card = video.getCard();
                if (card instanceof VideoLiveCard) {
                    ((BaseVideoLiveCard) card).srcDocId = docId;
                }
                if (listener != null) {
                    listener.onRecommendVideoClick(video);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.video_recommend_item, parent, false);
        return new RecommendAdapter.RelatedVideoHolder(v);
    }

    public void setListener(VideoPlayerView listener) {
        this.listener = listener;
    }

    /**
     * currentVideo must be non-null; if its card is null, docId keeps its earlier value. The list
     * is copied into videos, so later changes to the caller's list are not seen.
     */
    public void setVideos(List<IVideoData> videos, IVideoData currentVideo) {
        Card currentCard = currentVideo.getCard();
        if (currentCard != null) {
            this.docId = currentCard.id;
        }
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Holds the image, duration and title views found in video_recommend_item.
     */
    public static class RelatedVideoHolder extends RecyclerView.ViewHolder {
        public YdNetworkImageView image;

        public TextView durationView;

        public TextView titleView;


        public RelatedVideoHolder(View view) {
            super(view);
            image = view.findViewById(R.id.large_image);
            durationView = view.findViewById(R.id.video_duration);
            titleView = view.findViewById(R.id.video_title);
        }
    }


}
