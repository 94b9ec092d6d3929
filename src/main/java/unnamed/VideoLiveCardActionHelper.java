package unnamed;

import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/**
 * Action helper of the short-video (vine) cards, e.g. BeautyVineCardViewHolder: the opening of
 * the video page comes from VideoLiveCardPresenter2 (showLiveCard, bindLiveCard with the scroll to
 * the comments); the holder calls the on...Clicked methods after the panel or the page did the
 * work, and they log the click as a card action of the current page.
 */
public class VideoLiveCardActionHelper extends VideoLiveCardPresenter2 implements CardBinder<VideoLiveCard> {

    public static VideoLiveCardActionHelper create() {
        return new VideoLiveCardActionHelper();
    }

    /** Takes the context of the list the holder is bound in. */
    @Override
    public void bind(AdvertisementCardDelegate delegate) {
        context = delegate.context;
    }

    /** Page enum of the hosting screen for the logs, 0 when it names none. */
    private int getPageEnum() {
        return context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;
    }

    /** The comment icon was tapped (the page opens at the comments). */
    public void onCommentClicked(VideoLiveCard card) {
        LogReporter.logCardAction(903, getPageEnum(), card, "commentIcon", null);
    }

    /** The share button was tapped (the panel opens the share sheet). */
    public void onShareClicked(VideoLiveCard card) {
        LogReporter.logCardAction(2502, getPageEnum(), card, "shareIcon", null);
    }

    /** The thumb-up button was tapped (the panel sends the like). */
    public void onThumbUpClicked(VideoLiveCard card) {
        AnalyticsReporter.reportThumbUp(context);
    }

    /** The card itself was tapped (the video page opens). */
    public void onCardClicked(VideoLiveCard card) {
        LogReporter.logCardAction(23, getPageEnum(), card, null, null);
    }
}
