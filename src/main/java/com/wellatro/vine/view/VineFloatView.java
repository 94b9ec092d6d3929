/*
 * Hosts a presenter view and a set of overlay items as full-size, centered children of one
 * FrameLayout, and keeps the attached children in step with the lists it is given.
 * setPresenterView swaps the single presenter child. updateItems removes everything recorded in
 * attachedItems and adds the new list, so attachedItems has to mirror what was last added.
 * Overlays set through setOverlays are merged into each update and receive the presenter through
 * propagatePresenter.
 */
package com.wellatro.vine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.FloatViewTarget;
import unnamed.PlayerQualitySpeedView;
import unnamed.VideoPlayerView2;
import unnamed.VideoPlayerView3;
import unnamed.VideoPlayerView;

public class VineFloatView extends FrameLayout implements FloatViewTarget {
    /**
     * Items recorded by the last updateItems call; the next update uses them to know which
     * children to remove.
     */
    public final List<PlayerQualitySpeedView> attachedItems = new ArrayList<>(4);
    public VideoPlayerView2 presenterView;
    public List<PlayerQualitySpeedView> overlays;

    public VineFloatView(@NonNull Context context) {
        super(context);
    }

    public void setPresenterView(VideoPlayerView2 presenterView) {
        // A presenter that is not a View cannot be added, so the call returns and leaves the old
        // presenter child and field unchanged.
        if (!(presenterView instanceof View)) return;
        removeView((View) this.presenterView);
        addCentered(this, (View) presenterView);
        this.presenterView = presenterView;
    }

    public void setOverlays(List<PlayerQualitySpeedView> overlays) {
        this.overlays = overlays;
    }

    public VineFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VineFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Mutates the caller's list in place: it is filtered and prefixed with overlays, then copied
     * into attachedItems. Entries that are not Views are still recorded but never added as
     * children.
     */
    public void updateItems(List<PlayerQualitySpeedView> updatedItems) {
        // drop VideoPlayerView3 items from the list
        Iterator<PlayerQualitySpeedView> iterator = updatedItems.iterator();
        while (iterator.hasNext()) {
            PlayerQualitySpeedView view = iterator.next();
            if (view instanceof VideoPlayerView3) {
                iterator.remove();
            }
        }

        // overlays missing from the list are put in front
        if (overlays != null) {
            for (PlayerQualitySpeedView view : overlays) {
                if (!updatedItems.contains(view)) {
                    // Each missing overlay is inserted at index 0, so overlays end up in reverse
                    // order at the front: overlays [A, B] with list [C] give [B, A, C].
                    // FrameLayout draws later children on top, so the overlays sit beneath the
                    // other items.
                    updatedItems.add(0, view);
                }
            }
        }

        // detach first
        for (PlayerQualitySpeedView item : attachedItems) {
            if (item instanceof View) {
                removeView((View) item);
            }
        }

        // re-attach items up-to-date
        for (PlayerQualitySpeedView item : updatedItems) {
            if (item instanceof View) {
                addCentered(this, (View) item);
            }
        }

        // update attached
        attachedItems.clear();
        attachedItems.addAll(updatedItems);
    }

    // passes the presenter to every overlay
    public void propagatePresenter(VideoPlayerView presenter) {
        if (overlays != null) {
            for (PlayerQualitySpeedView view : overlays) {
                view.setPresenter(presenter);
            }
        }
    }


    /**
     * Always makes the view visible; a zero width or height skips resizing and keeps the current
     * layout size.
     */
    public void showAndResize(View target, int width, int height) {
        setVisibility(VISIBLE);
        if (width == 0 || height == 0) return;
        resizeChildren(width, height);
    }

    /**
     * Does nothing until this view has layout params from a parent; after that it gives itself and
     * every child the same width and height.
     */
    public void resizeChildren(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);

            int cCount = getChildCount();
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams childParams = child.getLayoutParams();
                childParams.width = width;
                childParams.height = height;
                child.setLayoutParams(childParams);
            }
        }
    }

    public static void addCentered(ViewGroup parent, View child) {
        // Android throws if a view that already has a parent is added again, so the child is first
        // detached from wherever it is. This also lets a view already in this container be added
        // again.
        if (child.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child.getParent();
            group.removeView(child);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        parent.addView(child, params);
    }
}
