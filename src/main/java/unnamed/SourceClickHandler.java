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
}
