package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.ui.content.web.YdContentWebView;

import unnamed.ContentToolBarPresenter;

/**
 * Picture gallery of an article that is drawn by a web page: the gallery page runs in its own
 * web view, which is paused and resumed with the article page. The article's top and bottom bars
 * are kept so they can be shown again when the page stops.
 */
public class PictureWebViewGalleryView extends FrameLayout {

    public final YdContentWebView webView;
    public ContentToolBarPresenter topBar;
    public View bottomBar;

    public PictureWebViewGalleryView(Context context) {
        this(context, null);
    }

    public PictureWebViewGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new YdContentWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTopBar(ContentToolBarPresenter topBar) {
        this.topBar = topBar;
    }

    public void setBottomBar(View bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void onPause() {
        webView.pauseWebContent();
    }

    public void onResume() {
        webView.onResume();
    }

    /** The page leaves the screen: its media stops and the bars are shown again. */
    public void onStop() {
        webView.pauseWebContent();
        if (topBar != null) {
            topBar.showToolBar();
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }
}
