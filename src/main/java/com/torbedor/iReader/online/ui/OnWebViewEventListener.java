package com.torbedor.iReader.online.ui;

/**
 * Hears what a {@link CustomWebView}'s page does; type is one of the view's EVENT_ values.
 */
public interface OnWebViewEventListener {

    void onWebViewEvent(CustomWebView view, int type, Object msg);
}
