/*
 * Shows one video of a collection list as a RecyclerView row with an image, title, duration tag,
 * date and play count, and marks the row that matches the video currently playing. The constructor
 * inflates the layout, and init looks up the views and makes the whole row clickable. bind fills
 * the views from a card and must run before any click, because onClick reads the card stored
 * there. A click is reported first, then either switches the hosting NewsActivity to the video or
 * opens a new NewsActivity for the card.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

public class VideoCollectionViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ContentCard contentCard;
    public YdNetworkImageView image;
    public YdTextView title;
    public TextView videoTag;
    public TextView date;
    public TextView playTimes;
    public YdNetworkImageView playingView;
    public View mask;
    public LinearLayout playingContainer;

    public VideoCollectionViewHolder2(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_collection_vertical_item, parent, false));
        init();
    }

    public void bind(Card localCard, Card collectedCard) {
        // collectedCard is cast to ContentCard, and to VideoLiveCard for the duration and play
        // count, so any other card type throws ClassCastException here.
        this.contentCard = (ContentCard) collectedCard;

        image.setRequestUrl(collectedCard.image).build();
        videoTag.setText(NumberAndTouchUtil.formatDuration(((VideoLiveCard) collectedCard).videoDuration));
        title.setText(collectedCard.title);
        date.setText(DateUtils.format(collectedCard.date, itemView.getContext(), UserDataStore.getInstance().lastDiffTime));

        String playText = NumberAndTouchUtil.formatCountWithSuffix(((VideoLiveCard) collectedCard).playTimes, '万');
        // The play-count view is hidden when the formatter returns empty text, so the view takes
        // no space.
        if (TextUtils.isEmpty(playText)) {
            playTimes.setVisibility(View.GONE);
        } else {
            playTimes.setVisibility(View.VISIBLE);
            playTimes.setText(playText);
        }

        // A matching docid marks the card already playing: its row hides the duration tag and
        // shows the mask and the playing indicator, while other rows get the reverse. Both
        // branches set all three views because holders are recycled, and a row once marked as
        // playing must be reset.
        boolean isLocal = TextUtils.equals(localCard.docid, collectedCard.docid);
        if (isLocal) {
            videoTag.setVisibility(View.GONE);
            mask.setVisibility(View.VISIBLE);
            playingContainer.setVisibility(View.VISIBLE);
            playingView.setLoadMode(R.drawable.video_playing).setErrorDrawableRes(0).build();
        } else {
            videoTag.setVisibility(View.VISIBLE);
            mask.setVisibility(View.GONE);
            playingContainer.setVisibility(View.GONE);
        }
    }

    public final void init() {
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
        videoTag = itemView.findViewById(R.id.video_tag);
        date = itemView.findViewById(R.id.date);
        playTimes = itemView.findViewById(R.id.playTimes);
        mask = itemView.findViewById(R.id.mask);
        playingView = itemView.findViewById(R.id.playing_view);
        playingContainer = itemView.findViewById(R.id.playing_container);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CardClickReporter.getInstance().reportClick("NewsCollection", contentCard);
        // For a VideoLiveCard the item's context is cast to NewsActivity and the video loads there
        // as "manual_switch", so those rows must sit inside a NewsActivity. Other cards start a
        // NewsActivity with the card and source_type 7; the video_live extra is false on this
        // branch.
        if (contentCard instanceof VideoLiveCard) {
            ((NewsActivity) itemView.getContext()).loadRecommendedVideo(contentCard, null, "manual_switch");
        } else {
            Intent intent = new Intent(itemView.getContext(), NewsActivity.class);
            intent.putExtra("newsData", contentCard);
            intent.putExtra("video_live", contentCard instanceof VideoLiveCard);
            intent.putExtra("source_type", 7);
            itemView.getContext().startActivity(intent);
        }
    }
}
