package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Fades from the target's current drawable (or a transparent one) to the new drawable.
 */
public class CrossFadeTransition implements x70<Drawable> {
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
    public boolean a(Drawable current, x70.a_2 target) {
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
