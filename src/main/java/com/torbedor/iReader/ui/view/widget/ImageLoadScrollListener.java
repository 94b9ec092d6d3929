/*
 * Scroll listener that pauses VolleyLoader bitmap loading while a RecyclerView is being dragged or
 * is settling, as each flag allows, and resumes loading when scrolling goes idle. Every state
 * change and scroll is then passed on to an optional delegate, so this listener can be chained
 * with other scroll handling.
 */
package com.torbedor.iReader.ui.view.widget;

import android.support.v7.widget.RecyclerView;

import com.torbedor.iReader.cache.VolleyLoader;

public class ImageLoadScrollListener extends RecyclerView.OnScrollListener {
    public boolean pauseOnDrag;
    public boolean pauseOnSettle;
    public RecyclerView.OnScrollListener delegate;

    public ImageLoadScrollListener(boolean pauseOnDrag, boolean pauseOnSettle) {
        this(pauseOnDrag, pauseOnSettle, null);
    }
    
    public ImageLoadScrollListener(boolean pauseOnDrag, boolean pauseOnSettle, RecyclerView.OnScrollListener delegate) {    	
    	this.pauseOnDrag=pauseOnDrag;
    	this.pauseOnSettle=pauseOnSettle;
    	this.delegate=delegate;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
            	// Idle always resumes, so a pause started by a drag or a fling ends once the list
            	// stops.
            	VolleyLoader.getInstance().resumeLoadBitmap();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnDrag) {
                	VolleyLoader.getInstance().pauseLoadBitmap();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnSettle) {
                	VolleyLoader.getInstance().pauseLoadBitmap();
                }
                break;
        }
        // Forwarded after the loader is paused or resumed, for every state, including ones the
        // switch ignores.
        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
