package unnamed;

/**
 * Process-wide state shared between a screen and the views it creates later. expandNextVideoHeader
 * is a one-shot flag: the video content page (VideoCommentFragment.playVideoFromContent) raises it
 * when it starts the video from the article content, and the next bound video header of the
 * comment list (VideoLiveViewHolder3) opens expanded and clears it.
 */
public final class AppState {

    public static boolean expandNextVideoHeader;

    private AppState() {
    }
}
