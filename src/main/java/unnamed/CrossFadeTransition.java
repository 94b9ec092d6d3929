package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Fades from the target's current drawable (or a transparent one) to the new drawable.
 */
public class CrossFadeTransition implements Transition<Drawable> {
    public final int durationMs;
    public final boolean crossFade;

    /**
     * Constructor for a CrossFadeTransition.
     *
     * @param durationMillis The duration of the transition in milliseconds.
     * @param crossFade Whether cross-fading is enabled on the transition.
     */
    public CrossFadeTransition(int durationMillis, boolean crossFade) {
        this.durationMs = durationMillis;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, Transition.ViewAdapter target) {
        Drawable previous = target.getCurrentDrawable();

        // A transparent start layer lets the first image fade in from nothing. The
        // TransitionDrawable still gets its two layers when the target is empty.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {previous, current});
        // With cross-fade off, the new layer fades in over the old one, and the old one is not
        // faded out.
        drawable.setCrossFadeEnabled(crossFade);

        drawable.startTransition(durationMs);
        target.setDrawable(drawable);
        // Always returns true once the drawable is set.
        return true;
    }
}
