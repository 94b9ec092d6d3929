package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentViewItem;
import unnamed.ContentToolBarPresenter;
import unnamed.NewsRelatedView;

/**
 * Article body of a picture gallery card: the pictures fill the page and a single tap shows or
 * hides the top and bottom bars (the article's toolbar and comment bar). It keeps the related
 * items the presenter delivers; when they arrive the toolbar is refreshed through the
 * OnRecommendViewListener (column home pages show recommendations there).
 */
public class PictureGalleryView extends FrameLayout implements NewsRelatedView {

    /** Lets the page's toolbar follow the gallery. */
    public interface OnRecommendViewListener {
        void onRefreshToolBar();

        void onShowToolBar();
    }

    public NewsRelatedContract.Presenter presenter;
    public ContentToolBarPresenter topBar;
    public View bottomBar;
    public OnRecommendViewListener recommendViewListener;
    public final List<CommentViewItem<Card>> relatedItems = new ArrayList<>();
    public boolean barsShown = true;
    public boolean stopped;
    public final GestureDetector tapDetector;

    public PictureGalleryView(Context context) {
        this(context, null);
    }

    public PictureGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                setBarsShown(!barsShown);
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setTopBar(ContentToolBarPresenter topBar) {
        this.topBar = topBar;
    }

    public void setBottomBar(View bottomBar) {
        this.bottomBar = bottomBar;
    }

    public void setOnRecommendView(OnRecommendViewListener listener) {
        this.recommendViewListener = listener;
    }

    /** Shows or hides both bars together. */
    public final void setBarsShown(boolean shown) {
        barsShown = shown;
        if (topBar != null) {
            if (shown) {
                topBar.showToolBar();
            } else {
                topBar.hideToolBar();
            }
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (shown && recommendViewListener != null) {
            recommendViewListener.onShowToolBar();
        }
    }

    /** The page leaves the screen: the bars come back for the next time it is shown. */
    public void onStop() {
        stopped = true;
        if (!barsShown) {
            setBarsShown(true);
        }
    }

    @Override
    public void updateRelated(List<CommentViewItem<Card>> items) {
        relatedItems.clear();
        if (items != null) {
            relatedItems.addAll(items);
        }
        if (recommendViewListener != null && !relatedItems.isEmpty()) {
            recommendViewListener.onRefreshToolBar();
        }
    }

    /** A picture gallery has no page script to run. */
    @Override
    public void loadJs(String script) {
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return !stopped || isAttachedToWindow();
    }
}
