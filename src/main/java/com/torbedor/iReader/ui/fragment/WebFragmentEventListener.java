/*
 * Reacts to web view lifecycle and title events for a WebFragment. Load start (type 0) and load
 * finish (type 3) track the pageFinished flag and carry out a pending history clear. Type 4 stores
 * the received page title and may show it in the title bar. Other event types are ignored.
 */
package com.torbedor.iReader.ui.fragment;

import android.text.TextUtils;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.OnWebViewEventListener;

public class WebFragmentEventListener implements OnWebViewEventListener {

    public final WebFragment fragment;

    public WebFragmentEventListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }


    @Override
    public void onWebViewEvent(CustomWebView view, int type, final Object Msg) {
        switch (type) {
            // 文档加载开始
            case 0:
                fragment.pageFinished = false;
                // The clear-history flag is reset before clearing, so a request is honoured once,
                // at whichever of start or finish comes first.
                if (WebFragment.shouldClearHistory(fragment)) {
                    WebFragment.setClearHistory(fragment, false);
                    // Any Throwable from clearHistory is swallowed so event handling continues.
                    try {
                        WebFragment.getWebView(fragment).clearHistory();
                    } catch (Throwable e) {
                    }
                }
                break;
            //文档加载结束
            case 3:
                fragment.pageFinished = true;
                // The same one-shot clear as at load start, for the case where that start event
                // did not consume it.
                if (WebFragment.shouldClearHistory(fragment)) {
                    WebFragment.setClearHistory(fragment, false);
                    try {
                        WebFragment.getWebView(fragment).clearHistory();
                    } catch (Throwable e) {
                    }
                }
                break;
            case 4:
                // 更新固定title
                WebFragment.setReceivedTitle(fragment, (String) Msg);
                // 更新自定义title
                if (WebFragment.isCustomTitle(fragment)) {
                    // The title bar is updated only for custom-title pages, with a non-empty title
                    // that does not contain "bookapp.example".
                    if (!TextUtils.isEmpty(WebFragment.getReceivedTitle(fragment))
                            && !WebFragment.getReceivedTitle(fragment).contains("bookapp.example")) {
                        WebFragment.getTitleBar(fragment).setTitle(WebFragment.getReceivedTitle(fragment));
                    }
                }
                break;
        }
    }

}
