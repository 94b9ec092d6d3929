package unnamed;

import com.wellatro.news.ui.content.web.YdContentWebView;

/**
 * Scrolls an article's web view to one of its pictures: after the picture gallery
 * (SlideViewActivity) returns the index of the picture last seen, NewsActivity brings that
 * picture into view. The page's pictures are its img elements in document order; the script
 * centres the picture, smoothly when asked. Behaviour inferred from the name and the only caller.
 */
public final class WebViewScroller {

    private WebViewScroller() {
    }

    /** A negative index (no picture reported) or a missing web view does nothing. */
    public static void scrollToSlide(YdContentWebView webView, int slideIndex, boolean smooth) {
        if (webView == null || slideIndex < 0) {
            return;
        }
        String script = "javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "var img=imgs[" + slideIndex + "];"
                + "if(img&&img.scrollIntoView){img.scrollIntoView({behavior:'" + (smooth ? "smooth" : "auto")
                + "',block:'center'});}})();void(0);";
        webView.evaluateJs(script);
    }
}
