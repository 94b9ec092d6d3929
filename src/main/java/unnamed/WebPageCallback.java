package unnamed;

/**
 * A fragment that hosts a web page of the app (YdWebViewFragment): the host activity hands it the
 * title and header image that the page asks for (HipuWebViewActivity.setHotRankingTitle/Bg).
 */
public interface WebPageCallback {
    void updateTitle(String title);

    void updateHeaderImage(String imageUrl);
}
