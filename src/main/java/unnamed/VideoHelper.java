package unnamed;

/** Helper for the video of the news detail page. */
public class VideoHelper {
}
