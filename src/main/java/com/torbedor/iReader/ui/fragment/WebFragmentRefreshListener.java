/*
 * Handles pull-to-refresh in a WebFragment. It reloads the web view's original URL, posting data
 * again when post data exists. It then logs the pull and notifies the fragment's refresh listener.
 */
package com.torbedor.iReader.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;

public class WebFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final WebFragment fragment;

    public WebFragmentRefreshListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public void onRefresh() {
        // fromPull is set before any reload, so later page handling can see that this load came
        // from a pull.
        WebFragment.getRefreshState(fragment).fromPull = true;
        BEvent.event("pulldown_refresh");
        String originUrl = WebFragment.getWebView(fragment).getOriginalUrl();
        // With an empty original URL nothing is reloaded, but the event is still logged and the
        // listener is still called, with that empty value.
        if (!TextUtils.isEmpty(originUrl)) {
            WebFragment.getWebView(fragment).stopLoading();
            // URLs containing "data:text/html,chromewebdata" are reloaded in place rather than
            // requested again.
            if (originUrl.contains("data:text/html,chromewebdata")) {
                WebFragment.getWebView(fragment).reload();
            } else {
                if (!TextUtils.isEmpty(WebFragment.getPostData(fragment))) {
                    // Post data is converted with the platform default charset before posting.
                    WebFragment.getWebView(fragment).postUrl(originUrl, WebFragment.getPostData(fragment).getBytes());
                } else {
                    WebFragment.getWebView(fragment).loadUrl(originUrl);
                }
                if (WebFragment.getTimeoutHandler(fragment) != null) {
                    // Message 1 is removed before message 2 is sent, so the pending message 1 no
                    // longer fires for this reload.
                    WebFragment.getTimeoutHandler(fragment).removeMessages(1);
                    WebFragment.getTimeoutHandler(fragment).sendEmptyMessage(2);
                }
            }
        }

        EventMapData data = new EventMapData();
        data.biz_type = "";
        data.page_type = "freq";
        data.page_name = fragment.getPageName();
        data.page_key = fragment.getPageKey();
        data.cli_res_type = "pull";
        Util.clickEvent(data);

        // The listener receives the URL read at the start, even if it was empty.
        WebFragment.getRefreshListener(fragment).onFragmentRefresh(fragment, originUrl);
    }

}
