/*
 * Guard that records whether something has been released and makes throwIfReleased fail with
 * IllegalStateException once it has; create returns the default implementation.
 */
package unnamed;

import android.support.annotation.NonNull;

public abstract class ReleaseGuard {
    @NonNull
    public static ReleaseGuard create() {
        return new DefaultReleaseGuard();
    }

    public abstract void throwIfReleased();

    public abstract void setReleased(boolean released);


    public static class DefaultReleaseGuard extends ReleaseGuard {
        /**
         * volatile so a release flagged on one thread is seen by checks on another.
         */
        public volatile boolean released;

        @Override
        public void throwIfReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }
    }
}
