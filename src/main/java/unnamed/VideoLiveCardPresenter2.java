package unnamed;

import android.widget.ImageView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveCardPresenter2 extends BaseCardPresenter {

    public static VideoLiveCardPresenter2 create() {
        return new VideoLiveCardPresenter2();
    }

    public void bindCard(Card card, ImageView coverImageView) {
        // Throws ClassCastException for any card that is not a VideoLiveCard.
        VideoLiveCard videoLiveCard = (VideoLiveCard) card;

        // Binding opens the detail page without scrolling to comments. bindLiveCard is the
        // scrolling variant.
        showLiveCard(videoLiveCard, coverImageView);
    }

    public int getViewType(Card card) {
        return getLiveViewType((VideoLiveCard) card);
    }


    /**
     * Handles the jump action and scrolls to the comments.
     *
     * @param videoLiveCard The short video card model.
     * @param coverImageView The short video image cover view.
     */
    public void bindLiveCard(final VideoLiveCard videoLiveCard, ImageView coverImageView) {
        if (videoLiveCard == null) {
            return;
        }

        final VineIntentBuilder builder = new VineIntentBuilder(context, 1);
        builder.setCardDetails(videoLiveCard);
        builder.setScrollToComment(true);
        builder.start(context);
    }

    /**
     * Only handle the jump action.
     *
     * @param videoLiveCard The short video card model.
     * @param coverImageView The short video image cover view.
     */
    public void showLiveCard(final VideoLiveCard videoLiveCard, ImageView coverImageView) {
        if (videoLiveCard == null) {
            return;
        }

        final VineIntentBuilder builder = new VineIntentBuilder(context, 1);
        builder.setCardDetails(videoLiveCard);
        builder.start(context);
    }


    /**
     * Always 0, so every live card shares one view type.
     */
    public int getLiveViewType(VideoLiveCard card) {
        return 0;
    }
}
