/*
 * Forwards the tagging view's jsData and jsExtra to its TagListener; the listener and both values
 * are read when run executes, not when the runnable is built.
 */
package com.torbedor.iReader.read.HighLine;

public class JsInterfaceRunnable implements Runnable {
    public final TaggingViewExtended.JavaScriptInterface jsInterface;

    public JsInterfaceRunnable(TaggingViewExtended.JavaScriptInterface javaScriptInterface) {
        this.jsInterface = javaScriptInterface;
    }

    @Override
    public void run() {
        TaggingViewExtended.TagListener listener = TaggingViewExtended.getTagListener(this.jsInterface.taggingView);
        TaggingViewExtended taggingView = this.jsInterface.taggingView;
        listener.onTag(taggingView.jsData, taggingView.jsExtra);
    }
}
