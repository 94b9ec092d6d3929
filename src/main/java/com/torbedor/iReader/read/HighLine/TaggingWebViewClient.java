/*
 * Web client for a tagging view that runs a resize script after each page load and intercepts
 * every navigation request.
 */
package com.torbedor.iReader.read.HighLine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TaggingWebViewClient extends WebViewClient {
   public final TaggingViewExtended taggingView;

   public TaggingWebViewClient(TaggingViewExtended taggingViewExtended) {
      this.taggingView = taggingViewExtended;
   }

   @Override
   public void onPageFinished(WebView webView, String url) {
      super.onPageFinished(webView, url);
      // The javascript: scheme makes loadUrl run testResizeWindow in the loaded page instead of
      // navigating.
      String str1 = "javascript:testResizeWindow()";
      this.taggingView.loadUrl(str1);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      if(TaggingViewExtended.getUrlListener(this.taggingView) != null) {
         Runnable runnable = new UrlLoadTask(this, url);
         TaggingViewExtended.getActivity(this.taggingView).runOnUiThread(runnable);
      }

      // Returning true stops the WebView from loading any URL itself. Without a listener the link
      // is dropped; otherwise UrlLoadTask delivers it on the UI thread.
      return true;
   }
}
