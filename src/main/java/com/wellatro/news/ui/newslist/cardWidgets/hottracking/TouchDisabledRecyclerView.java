package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The timeline list of the hot-tracking card (card_hot_tracking_timeline.xml). The card scrolls it
 * itself (scrollToPosition, smoothScrollBy) to show the current entry; the user can neither
 * scroll nor tap it, so touches fall through to the card, which opens the tracked story.
 */
public class TouchDisabledRecyclerView extends RecyclerView {

    public TouchDisabledRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TouchDisabledRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDisabledRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Never takes the gesture from its children or the card. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    /** Does not consume touches, so the card above gets them. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
