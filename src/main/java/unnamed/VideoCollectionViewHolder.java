/*
 * Row holder for the video collection list shown inside VineActivity. bind fills the thumbnail,
 * duration, title and like count, stores the item's index in the play list, and marks the row
 * selected when it is the current video. A click reports the event and hides the collection panel.
 * Unless the row is already selected, the click then asks the activity to play the collection from
 * the stored position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class VideoCollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Index in the play list matched by docid. It is 0 when there is no match or the list is
     * empty, so an unmatched row plays the first entry.
     */
    public int position;
    public ContentCard card;
    /**
     * Set in bind and read by onClick to skip replaying the current video.
     */
    public boolean selected;

    public YdNetworkImageView image;
    public YdTextView title;
    public TextView duration;
    public TextView praiseCount;

    public VideoCollectionViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.video_collection_vertical_left_image_item, parent, false));
        init();
    }

    public void bind(Card current, Card item, List<Card> playList) {
        // item must be a VideoLiveCard, since it is cast that way below to read the duration and
        // like count.
        position = indexOf(playList, item);
        card = (ContentCard) item;
        int borderColor = itemView.getContext().getResources().getColor(R.color.black_000000);
        image.setRoundBorderColor(borderColor);
        image.setRequestUrl(item.image).withDefaultBackground(R.color.night_bgd).withPlaceholder(
                R.drawable.pic_placeholder).withScaleType(ImageView.ScaleType.CENTER_INSIDE).withErrorImage(
                R.drawable.pic_placeholder).withErrorBackground(R.color.night_bgd).build();
        duration.setText(NumberAndTouchUtil.formatDuration(((VideoLiveCard) item).videoDuration));
        title.setText(item.title);
        String count = NumberAndTouchUtil.formatCountWithSuffix(((VideoLiveCard) item).up, '万');
        // An empty formatted count hides the like view entirely instead of showing blank text.
        if (TextUtils.isEmpty(count)) {
            praiseCount.setVisibility(View.GONE);
        } else {
            praiseCount.setVisibility(View.VISIBLE);
            praiseCount.setText(count);
        }

        // Selection compares docids, so if both current and item have a null docid, the row counts
        // as selected.
        selected = TextUtils.equals(current.docid, item.docid);
        itemView.setSelected(selected);
    }

    public final void init() {
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        duration = itemView.findViewById(R.id.video_duration);
        praiseCount = itemView.findViewById(R.id.praise_count);
        // The whole row is the click target.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context must be a VineActivity, because it is cast to one for hiding the panel and
        // for playback.
        CardClickReporter.getInstance().reportClick("NewsCollection", card);
        ((VineActivity) itemView.getContext()).hiddenCollectionFloatFragment();
        // Tapping the row already playing only hides the panel.
        if (card instanceof VideoLiveCard && !selected) {
            ((VineActivity) itemView.getContext()).playVideoCollection(position);
        }
    }

    /**
     * Linear search by docid returning the first match. card must be non-null.
     */
    public final int indexOf(List<Card> playList, Card card) {
        if (playList == null || playList.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < playList.size(); i++) {
            Card next = playList.get(i);
            if (TextUtils.equals(card.docid, next.docid)) {
                return i;
            }
        }

        return 0;
    }

}
