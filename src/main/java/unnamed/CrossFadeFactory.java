package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * A factory for producing transitions that perform simple cross fade transitions.
 *
 * <p>This factory will reuse cross fade animation transitions.</p>
 */
public class CrossFadeFactory implements DataFetcherFactory<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition cachedTransition;

    public CrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    /**
     * Images from the memory cache get the empty listener and appear without a fade. Every other
     * source gets the shared cross-fade. isFirstResource is not used.
     */
    @Override
    public Transition<Drawable> createFetcher(DataSource dataSource, boolean isFirstResource) {
        return dataSource == DataSource.MEMORY_CACHE ? EmptyLoadListeners.<Drawable>getEmptyListener()
                : getOrCreateTransition();
    }

    /**
     * Creates the transition once per factory and then reuses it. Not synchronized, so concurrent
     * first calls may each build one.
     */
    public final Transition<Drawable> getOrCreateTransition() {
        if (cachedTransition == null) {
            cachedTransition = new CrossFadeTransition(duration, crossFadeEnabled);
        }
        return cachedTransition;
    }

    /**
     * A factory for producing {@link CrossFadeFactory}s.
     */
    public static class Builder {
        public final int duration;

        /**
         * Defaults to false; build passes it on as crossFadeEnabled.
         */
        public boolean crossFade;

        public Builder(int durationMillis) {
            this.duration = durationMillis;
        }

        /**
         * Returns a new {@link CrossFadeFactory} with the current arguments.
         */
        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFade);
        }
    }
}
