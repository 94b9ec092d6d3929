/*
 * Forwards a drawable's invalidation to the listener of the owning EditorImageSpan, so that the
 * span can react when its image changes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class DrawableCallbackAdapter implements Drawable.Callback {

	public final EditorImageSpan owner;

	public DrawableCallbackAdapter(EditorImageSpan span) {
		owner = span;
	}

	@Override
	public void invalidateDrawable(@NonNull Drawable who) {
		// When no listener is set, the invalidation is dropped.
		if (owner.listener != null) {
			owner.listener.onDrawableChanged(owner);
		}
	}

	/**
	 * Scheduled runnables are ignored, so any frame steps that the drawable asks for are never run
	 * through this callback.
	 */
	@Override
	public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

	}

	@Override
	public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

	}
}
