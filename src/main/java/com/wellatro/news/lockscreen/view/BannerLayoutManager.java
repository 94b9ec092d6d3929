package com.wellatro.news.lockscreen.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Banner row of the lock-screen feed (LockScreenFeedRefreshListView): a linear layout whose cards
 * keep a fixed gap between them and are scaled by their distance from the middle, so the card in
 * the centre (the one CenterSnapHelper snaps to) is drawn centerScale times larger than its
 * neighbours. Scrolling can be sped up or slowed down (moveSpeed), and smooth scrolls to a laid-out
 * card use the given interpolator. The row is finite: it ends at its first and last card.
 */
public class BannerLayoutManager extends LinearLayoutManager {

    private boolean infinite;
    private int itemSpace;
    private float moveSpeed = 1f;
    private float centerScale = 1f;
    private Interpolator smoothScrollInterpolator;
    private RecyclerView.ItemDecoration spaceDecoration;

    public BannerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** Only the finite row is laid out here; the flag is kept for callers that read it back. */
    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public boolean isInfinite() {
        return infinite;
    }

    /** Gap in pixels between two neighbouring cards. */
    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    /** Multiplies every scroll step; 1 scrolls with the finger. */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setSmoothScrollInterpolator(Interpolator interpolator) {
        this.smoothScrollInterpolator = interpolator;
    }

    /** Scale of the card in the middle; cards a full card width away are drawn at scale 1. */
    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (spaceDecoration == null) {
            spaceDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                    int half = itemSpace / 2;
                    if (getOrientation() == HORIZONTAL) {
                        outRect.set(half, 0, itemSpace - half, 0);
                    } else {
                        outRect.set(0, half, 0, itemSpace - half);
                    }
                }
            };
            view.addItemDecoration(spaceDecoration);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(Math.round(dx * moveSpeed), recycler, state);
        scaleChildren();
        return moveSpeed == 0f ? 0 : Math.round(scrolled / moveSpeed);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(Math.round(dy * moveSpeed), recycler, state);
        scaleChildren();
        return moveSpeed == 0f ? 0 : Math.round(scrolled / moveSpeed);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View target = findViewByPosition(position);
        if (target == null || smoothScrollInterpolator == null) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        // the target card is on screen: slide its centre to the middle of the row
        int offset = childCenter(target) - parentCenter();
        if (getOrientation() == HORIZONTAL) {
            recyclerView.smoothScrollBy(offset, 0, smoothScrollInterpolator);
        } else {
            recyclerView.smoothScrollBy(0, offset, smoothScrollInterpolator);
        }
    }

    private int parentCenter() {
        return getOrientation() == HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private int childCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    private void scaleChildren() {
        int center = parentCenter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int size = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            float fraction = size <= 0 ? 1f : Math.min(1f, Math.abs(childCenter(child) - center) / (float) size);
            float scale = centerScale + (1f - centerScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
