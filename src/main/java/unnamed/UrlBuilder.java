package unnamed;

/**
 * Builds the full URLs and the default "fields" list of the news-list calls that go through a
 * dynamic (@Url) Retrofit method of ChannelApi: the path is joined to the API base that ApiClient
 * uses, and PARAM_KEYS are the card fields every list asks for (the same default fields as
 * NewsListRequest2).
 */
public final class UrlBuilder {

    /** The default fields of a news list, each sent as its own "fields" parameter. */
    public static final String[] PARAM_KEYS = {
            "docid", "date", "image", "image_urls", "like", "source", "title", "url",
            "comment_count", "up", "down"
    };

    private UrlBuilder() {
    }

    /** The full URL of an API path such as "channel/news-list-for-flash". */
    public static String build(String path) {
        String base = NetworkFactory.getBaseUrl();
        if (path == null) {
            path = "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
