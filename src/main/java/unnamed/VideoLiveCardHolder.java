/*
 * Holder contract for video live cards: exposes the card, its preview image and play button, and
 * releases the video.
 */
package unnamed;

import android.widget.ImageView;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

public interface VideoLiveCardHolder<Card extends BaseVideoLiveCard> {
    Card getCard();
    ImageView getVideoImageView();
    ImageView getPlayButton();
    void releaseVideo();
}
