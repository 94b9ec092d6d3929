/*
 * Scrolls a web view from scrollHeight back toward the top as an animator runs, reading each
 * animated value as a percentage.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.ValueAnimator;

import com.torbedor.iReader.online.ui.CustomWebView;

public class WebViewScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BookLibraryFragment fragment;
    public final CustomWebView webView;
    public final int scrollHeight;

    public WebViewScrollAnimatorListener(BookLibraryFragment fragment, CustomWebView webView, int scrollHeight) {
        this.fragment = fragment;
        this.webView = webView;
        this.scrollHeight = scrollHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator is expected to produce integers from 0 to 100: at 25 with a scrollHeight of
        // 400, value is 0.25 and the view scrolls to 300.
        float value = (Integer) valueAnimator.getAnimatedValue() / 100f;
        webView.scrollTo(0, (int) (scrollHeight - scrollHeight * value));
    }

}
