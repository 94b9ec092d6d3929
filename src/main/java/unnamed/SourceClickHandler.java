package unnamed;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

/**
 * Handles a tap on the source line of a video card: the uploader's profile when the video comes
 * from a user (it has UGC info), else the source channel's page (see VideoCardActionHandler).
 */
public interface SourceClickHandler {

    /** Opens the profile of the user who uploaded the video. */
    void openProfile(BaseVideoLiveCard card);

    /** Opens the page of the video's source channel. */
    void onCardClick(BaseVideoLiveCard card);

    // The names other views use for the two steps above.

    default void openUgcProfile(BaseVideoLiveCard card) {
        openProfile(card);
    }

    default void openUgcPage(BaseVideoLiveCard card) {
        openProfile(card);
    }

    default void openSourceProfile(BaseVideoLiveCard card) {
        onCardClick(card);
    }

    default void openSourcePage(BaseVideoLiveCard card) {
        onCardClick(card);
    }

    /** The uploader's profile for a user's video, else the source channel's page. */
    default void onSourceClick(BaseVideoLiveCard card) {
        if (card != null && card.getUgcInfo() != null) {
            openProfile(card);
        } else {
            onCardClick(card);
        }
    }

    default void handleSourceClick(BaseVideoLiveCard card) {
        onSourceClick(card);
    }
}
