package unnamed;

import android.webkit.WebView;

/**
 * Asks a news page (after WebNewsBridge injected its picture helpers into the page's "android"
 * object) where its pictures sit: the page answers through the news bridge's _picClickInfo with
 * the pictures' rectangles (android.strPicsInfo, {"pics":[{left,top,width,height}]}), the top
 * margin that centres picture index on the screen (android.showPic), and whether the picture viewer
 * is to open now.
 */
public class SlideScriptHelper {

    private SlideScriptHelper() {
    }

    public static void showPic(WebView webView, int index, boolean openViewer) {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:if(window.android && android.showPic){"
                + WebViewHolder2.BRIDGE_NEWS + "._picClickInfo(android.strPicsInfo, android.showPic(" + index + "), "
                + openViewer + ");};void(0);");
    }
}
