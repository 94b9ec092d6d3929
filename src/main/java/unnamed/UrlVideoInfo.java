package unnamed;

/**
 * Video item of the older article and list screens whose page url is the video itself; the
 * stream url, when the server sends one, is in videoUrl and the cover in imageUrl.
 */
public class UrlVideoInfo extends CardData {
    public static final long serialVersionUID = 1L;

    public UrlVideoInfo() {
    }
}
