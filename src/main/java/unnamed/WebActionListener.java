package unnamed;

/**
 * A web page host (YdWebViewActivity) that lets the page's JS bridge put a text button with an
 * action into its navigation bar (EnhancedJsInterface.setWebViewRightNavBarItem).
 */
public interface WebActionListener {
    void setWebViewRightNavBarItem(String webName, String action);
}
