package unnamed;

/**
 * Progress interface.
 */
public interface ProgressCallback {
        /**
         * Called when the progress changes.
         *
         * @param progress progress
         * @param total total
         */
        void onProgressChanged(float progress, float total);

        void onComplete();
}
