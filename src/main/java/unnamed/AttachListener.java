package unnamed;

/**
 * Told by a VineSwipeLeftDetectView when the user swipes left over a short-video pager item
 * (VideoLiveCardViewHolder opens the source, FullScreenAdViewHolder opens the ad).
 */
public interface AttachListener {
    void onSwipeLeft();
}
