/*
 * Delivers an intercepted URL to the tagging view's URL listener, which is looked up again when
 * run executes on the UI thread.
 */
package com.torbedor.iReader.read.HighLine;

public class UrlLoadTask implements Runnable {
    public final TaggingWebViewClient client;
    public final String url;

    public UrlLoadTask(TaggingWebViewClient taggingWebViewClient, String url) {
        this.client = taggingWebViewClient;
        this.url = url;
    }

    @Override
    public void run() {
        TaggingViewExtended.getUrlListener(this.client.taggingView).onLoadUrl(this.url);
    }
}
