package unnamed;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Stands for Glide's GifDrawable under its shrunk name. Glide builds its own GifDrawable, which
 * can't be subclassed from outside, so this holds the one Glide delivered (the g70 listeners hand
 * it over as an n50) and passes the calls on: a(loopCount) = setLoopCount.
 */
public final class n50 {
    private final GifDrawable drawable;

    public n50(GifDrawable drawable) {
        this.drawable = drawable;
    }

    /** setLoopCount: how many times the animation plays (GifDrawable.LOOP_FOREVER, or a count). */
    public void a(int loopCount) {
        drawable.setLoopCount(loopCount);
    }

    /** The GifDrawable this stands for. */
    public GifDrawable getDrawable() {
        return drawable;
    }
}
