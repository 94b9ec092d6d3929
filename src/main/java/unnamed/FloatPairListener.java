/*
 * Callback for a single progress value and for a min/max range, both set and changed.
 */
package unnamed;

public interface FloatPairListener {
    void onProgress(float progress);

    void onRange(float min, float max);

    void onRangeChanged(float min, float max);
}
