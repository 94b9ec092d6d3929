/*
 * A comment list view that also hosts one article page and manages that page's web view and
 * reading position. init chooses the layout manager from the page type and measures a header
 * offset, and setNewsData hands card data to the inherited adapter. Most lifecycle and loading
 * calls first run ensureWebView, which re-reads the article holder from the adapter and skips the
 * call when there is none. updateScrollTop measures the reading position and saves it per document
 * in AppManager's shared card state map. onDisplayed restores it after a short delay, while
 * muteVideo and onDetachedFromWindow blank the page, and the latter also destroys the web view.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsActivity;

import java.util.HashMap;

import unnamed.AppManager;
import unnamed.ArticleBottomListener;
import unnamed.ArticleHolder;
import unnamed.CardData;
import unnamed.CardState;
import unnamed.DelayedScrollRunnable;
import unnamed.HorizontalLayoutManager;
import unnamed.Logger;
import unnamed.NewsLayoutManager;
import com.wellatro.news.data.card.Card.PageType;
import unnamed.ScrollBackRunnable;

public class NewsContentRecyclerView extends CommentRecyclerView {

    private static final String TAG = NewsContentRecyclerView.class.getSimpleName();
    /**
     * Cached article holder. ensureWebView refreshes it from the adapter, and it is cleared when
     * the web view is destroyed on detach.
     */
    private ArticleHolder articleView;
    /**节距**/
    private int headerOffset;
    private HorizontalLayoutManager layoutManager;
    /**数据来源**/
    private PageType pageType;
    private ProgressBar progressBar;
    /**
     * Pixel offset of the article as measured by updateScrollTop. muteVideo resets it to 0.
     */
    private int scrollTop = 0;
    /**
     * It is only copied into the adapter by setNewsData, so it must be set before that call.
     */
    private boolean useTestData = false;
    private HipuBasedCommentActivity commentActivity;
    private ArticleBottomListener bottomListener;

    // Static accessors for the private fields.
    public static String getLogTag() {
        return TAG;
    }

    public static int getScrollTop(NewsContentRecyclerView view) {
        return view.scrollTop;
    }

    public NewsContentRecyclerView(Context context) {
        super(context);
    }

    public NewsContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsContentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(HipuBasedCommentActivity baseCommentActivity, PageType pageType) {
        commentActivity = baseCommentActivity;
        super.init(baseCommentActivity, pageType);
        // News pages get NewsLayoutManager, and every other page type gets
        // HorizontalLayoutManager. The field's type means NewsLayoutManager must be a subtype of
        // HorizontalLayoutManager.
        if (pageType == PageType.News) {
            this.layoutManager = new NewsLayoutManager(baseCommentActivity);
        } else {
            this.layoutManager = new HorizontalLayoutManager(baseCommentActivity);
        }
        setLayoutManager(this.layoutManager);
        this.pageType = pageType;
        // Sum of two dimension resources. It is added to the stored offset in updateScrollTop when
        // the article's bottom is high on the screen.
        this.headerOffset = (int) (this.getResources().getDimension(2131296487) + this.getResources().getDimension(2131296486));
    }

    /**
     * Only newsData and location go to the superclass; the channel name, test-data flag and page
     * are set on the adapter afterwards. The bottom listener is forwarded here as well, so a
     * listener set while adapter was null still reaches the adapter.
     */
    public void setNewsData(String channelName, CardData newsData, String location, String impId, NewsActivity newsActivity, boolean isSlideMode, int page) {
        super.setNewsData(newsData, location);
        this.adapter.setChannelName(channelName);
        this.adapter.setUseTestData(this.useTestData);
        this.adapter.setPage(page);
        if (this.bottomListener != null) {
            this.adapter.setArticleBottomListener(this.bottomListener);
        }
    }

    public void onStart() {
        if (ensureWebView()) {
            this.articleView.onStart();
        }
    }

    public void onStop() {
        if (ensureWebView()) {
            this.articleView.onStop();
        }
    }

    public void onPause() {
        if (ensureWebView() && this.articleView != null) {
            // WebView.onPause and onResume exist only from API level 11, hence the version check.
            // Any exception thrown by the web view is swallowed.
            if (!(this.articleView.webView == null || Build.VERSION.SDK_INT < 11)) {
                try {
                    this.articleView.webView.onPause();
                } catch (Exception e) {
                }
            }
        }
    }

    public void onResume() {
        if (ensureWebView() && this.articleView != null) {
            if (!(this.articleView.webView == null || Build.VERSION.SDK_INT < 11)) {
                try {
                    this.articleView.webView.onResume();
                } catch (Exception e) {
                }
            }
        }
    }

    public void pauseLoading() {
        if (ensureWebView()) {
            this.articleView.pauseLoading();
        }
    }

    public void stopLoading() {
        if (ensureWebView()) {
            this.articleView.stopLoading();
        }
    }

    public boolean canGoBack() {
        return ensureWebView() && this.articleView.canGoBack();
    }

    public long getJsLoadDuration() {
        return ensureWebView() ? this.articleView.getJsLoadDuration() : 0;
    }

    public long getPageLoadDuration() {
        return ensureWebView() ? this.articleView.getPageLoadDuration() : 0;
    }

    /**
     * Only the first child recognised as an article is measured, and the method returns after it.
     * An article no taller than the frame leaves scrollTop unchanged.
     */
    public void updateScrollTop() {
        // Called only so that articleView is refreshed; its result is not needed here.
        ensureWebView();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && isNewsItemView(view)) {
                int newsHeight = view.getHeight();
                int frameHeight = getHeight();
                if (newsHeight > frameHeight) {
                    int bottom = view.getBottom();
                    // Example with a frame of 1000 and an article of 3000: top -500 gives bottom
                    // 2500, which is above 700 (70% of the frame), so scrollTop becomes 500. A
                    // bottom of 600 is not above 700, so scrollTop becomes 2000 plus headerOffset.
                    if (((double) bottom) > ((double) frameHeight) * 0.7d) {
                        this.scrollTop = -view.getTop();
                    } else {
                        this.scrollTop = (newsHeight - frameHeight) + this.headerOffset;
                    }
                    // The value is stored only when a news item is bound, under that item's docId.
                    if (this.newsItem != null) {
                        setCardScrollTop(this.newsItem.docId, this.scrollTop);
                    }
                }
                return;
            }
        }
    }

    /**
     * Only an existing CardState is updated. Unknown docIds and a null map are ignored, and no
     * entry is ever added.
     */
    private void setCardScrollTop(String docId, int scroll) {
        HashMap<String, CardState> hashMap = AppManager.getInstance().cardStates;
        if (hashMap != null) {
            CardState card = hashMap.get(docId);
            if (card != null) {
                card.scrollTop = scroll;
            }
        }
    }

    /**
     * Returns 0 when the map, the docId or the entry is missing.
     */
    private int getCardScrollTop(String docId) {
        HashMap<String, CardState> hashMap = AppManager.getInstance().cardStates;
        if (!(hashMap == null || docId == null)) {
            CardState card = hashMap.get(docId);
            if (card != null) {
                return card.scrollTop;
            }
        }
        return 0;
    }

    public void onDisplayed() {
        if (this.newsItem != null) {
            int scroll = getCardScrollTop(this.newsItem.docId);
            // A 0 from getCardScrollTop, including for a missing entry, restores nothing.
            if (scroll > 0) {
                postDelayed(new DelayedScrollRunnable(this, scroll), 50L);
            }
        }
    }

    /**
     * The article view is recognised by its id, and any of the five listed ids counts.
     */
    private boolean isNewsItemView(View view) {
        int viewId = view.getId();
        if (viewId == R.id.articleRootContainer || viewId == R.id.container || viewId == R.id.content || viewId == R.id.content_item || viewId == R.id.articlePushContainer) {
            return true;
        }
        return false;
    }

    /**
     * Re-reads the holder on every call, so a holder replaced in the adapter is picked up. With a
     * null adapter, the previously cached holder is kept and judged instead.
     */
    private boolean ensureWebView() {
        if (this.adapter != null) {
            this.articleView = this.adapter.getArticleView();
        }
        return this.articleView != null;
    }

    /**
     * There are two cases. If no article child is on screen or the last entry is visible, it jumps
     * straight to item 0 and, when an offset is saved, posts a ScrollBackRunnable 10 ms later.
     * Otherwise it first measures the current offset, sets scrollPending and scrolls to the
     * adapter's news position.
     */
    public void scrollToNewsItem() {
        stopScrolling();
        if (!hasNewsChild() || isLastItem()) {
            layoutManager.jumpToItem(0);
            if (this.scrollTop != 0) {
                postDelayed(new ScrollBackRunnable(this), 10L);
            }
        } else {
            // Measured before scrolling away, while the article is still laid out as a child.
            this.updateScrollTop();
            int position = this.adapter.getNewsPosition();
            this.scrollPending = true;
            layoutManager.scrollToItem(position, 0);
        }
    }

    private boolean isLastItem() {
        // True when the last visible item is the adapter's final entry, at index entryCount - 1.
        return layoutManager.getLastVisibleItem() == (this.adapter.getEntryCount() - 1);
    }

    private boolean hasNewsChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null && isNewsItemView(view)) {
                return true;
            }
        }
        return false;
    }

    public void setWebViewProgressBar(ProgressBar bar) {
        progressBar = bar;
    }

    public void loadUrl(String url) {
        if (ensureWebView() && this.articleView.webView != null) {
            this.articleView.webView.loadUrl(url);
        }
    }

    /**
     * Does anything only when an adapter exists. It marks the adapter paused and replaces the
     * loaded page with a blank one through the cached holder, without refreshing it first.
     * stopLoading then refreshes the holder through ensureWebView, and finally the list is reset
     * to position 0 and scrollTop is cleared.
     */
    public void muteVideo() {
        if (this.adapter != null) {
            this.adapter.setPaused(true);
            if (this.articleView != null && this.articleView.webView != null) {
                try {
                    Logger.d(TAG, "Mute video sound.");
                    this.articleView.webView.loadUrl("about:blank");
                } catch (Exception e) {
                }
            }
            this.stopLoading();
            resetToPosition(0);
            Logger.d(TAG, "mScrollTop = " + this.scrollTop);
            this.scrollTop = 0;
        }
    }

    /**
     * Blanks and destroys the web view, then drops both references; after that, ensureWebView sees
     * only what the adapter returns. If any step throws, the failure is logged and the remaining
     * assignments are skipped.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.articleView != null && this.articleView.webView != null) {
            try {
                this.articleView.webView.loadUrl("about:blank");
                this.articleView.webView.destroy();
                this.articleView.webView = null;
                this.articleView = null;
            } catch (Exception e) {
                Logger.error(TAG, "Destroy webview failed.");
            }
        }
    }

    /**
     * The listener is also kept on the view, so setNewsData can hand it to the adapter later.
     */
    public void setArticleBottomListener(ArticleBottomListener articleBottomListener) {
        this.bottomListener = articleBottomListener;
        if (this.adapter != null) {
            this.adapter.setArticleBottomListener(articleBottomListener);
        }
    }

    public void setUseTestData(boolean useTestData) {
        this.useTestData = useTestData;
    }
}
