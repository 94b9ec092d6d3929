package unnamed;

/**
 * Short video item of the older screens (inline MediaPlayerView, FloatVideoView): plays the
 * stream at videoUrl, unlike UrlVideoInfo, which plays its page url.
 */
public class ShortVideoInfo extends CardData {
    public static final long serialVersionUID = 1L;

    public ShortVideoInfo() {
    }
}
