package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports how far the reader has scrolled: after each scroll the listener gets the
 * scroll position, the view's height and the height of the content, so pages can work out the
 * read ratio. Hybrid pages that scroll inside their own content report position and height
 * through JavaScript (setWebViewContentScrollY / setWebViewContentHeight).
 */
public class ObservableWebView extends WebView {

    public interface OnVerticalScrollListener {
        void onVerticalScroll(int rawY, int viewHeight, int webViewContentHeight);
    }

    public OnVerticalScrollListener verticalScrollListener;
    /**
     * Content height reported by the page, in pixels; 0 until the page reports one.
     */
    public int webViewContentHeight;
    public int webViewContentScrollY;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWebviewVerticalScrollListener(OnVerticalScrollListener listener) {
        this.verticalScrollListener = listener;
    }

    public void setWebViewContentHeight(int height) {
        this.webViewContentHeight = height;
    }

    public int getWebViewContentHeight() {
        return webViewContentHeight;
    }

    /**
     * The page scrolled inside its own content.
     */
    public void setWebViewContentScrollY(int scrollY) {
        this.webViewContentScrollY = scrollY;
        notifyVerticalScroll(scrollY);
    }

    public int getWebViewContentScrollY() {
        return webViewContentScrollY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyVerticalScroll(t);
    }

    public final void notifyVerticalScroll(int scrollY) {
        if (verticalScrollListener == null) {
            return;
        }
        int contentHeight = webViewContentHeight > 0 ? webViewContentHeight
                : (int) (getContentHeight() * getResources().getDisplayMetrics().density);
        verticalScrollListener.onVerticalScroll(scrollY, getHeight(), contentHeight);
    }
}
