/*
 * Reads animation keyframes from a JsonReader and chooses an interpolator for each, caching Bezier
 * interpolators by a hash of their control points. With extraCondition true a full keyframe object
 * is read; with false only a bare value is read into a static Keyframe. The full form fills start
 * frame, start and end values, curve and path control points from the keys t, s, e, o, i, h, to
 * and ti, and skips any other key. The cache holds weak references in a static SparseArrayCompat
 * accessed under the class lock, so an interpolator that is no longer used elsewhere can be
 * collected and is rebuilt on the next miss.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.JsonReader;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class KeyframeParser {
    public static final Interpolator LINEAR = new LinearInterpolator();

    /**
     * Created lazily by getCache and keyed by the hash of the clamped control points.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

    public static SparseArrayCompat<WeakReference<Interpolator>> getCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
        }
        return interpolatorCache;
    }

    @Nullable public static WeakReference<Interpolator> getCachedInterpolator(int hash) {
        synchronized (KeyframeParser.class) {
            return getCache().get(hash);
        }
    }

    public static void cacheInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            // Writes the field directly, so getCache must have run first; parseKeyframe always
            // looks up before storing, which creates the cache.
            interpolatorCache.put(hash, interpolator);
        }
    }

    /**
     * Parses a keyframe. When {@code extraCondition} is false, only a plain value is read.
     */
    public static <T> Keyframe<T> parseKeyframe(
            JsonReader reader, AnimationComposition composition, float scale, FloatJsonParser<T> valueParser, boolean extraCondition)
            throws IOException {
        Keyframe<T> keyframe;
        if (extraCondition) {
            keyframe = parseKeyframe(composition, reader, scale, valueParser);
        } else {
            keyframe = parseKeyframeSimple(reader, scale, valueParser);
        }
        return keyframe;
    }

    public static <T> Keyframe<T> parseKeyframe(AnimationComposition composition, JsonReader reader,
                                                float scale, FloatJsonParser<T> valueParser) throws IOException {
        float startFrame = 0f;
        PointF cp1 = null;
        PointF cp2 = null;
        T startValue = null;
        T endValue = null;
        PointF pathCp1 = null;
        PointF pathCp2 = null;

        boolean hold = false;
        reader.beginObject();
        // Keys may come in any order; a missing key keeps its default of frame 0 and null values
        // or points.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = valueParser.parse(reader, scale);
                    break;
                case "e":
                    endValue = valueParser.parse(reader, scale);
                    break;
                case "o":
                    cp1 = LottieValueParser.parsePoint(reader, scale);
                    break;
                case "i":
                    cp2 = LottieValueParser.parsePoint(reader, scale);
                    break;
                case "h":
                    // Only the integer 1 turns hold on; any other number leaves it off.
                    hold = reader.nextInt() == 1;
                    break;
                case "to":
                    pathCp1 = LottieValueParser.parsePoint(reader, scale);
                    break;
                case "ti":
                    pathCp2 = LottieValueParser.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        Interpolator interpolator;
        // A hold keyframe keeps its start value for its whole span: the end value is overwritten
        // and any curve points are ignored.
        if (hold) {
            interpolator = LINEAR;
            endValue = startValue;
        } else if (cp1 != null && cp2 != null){
            // Clamp the control points before building the interpolator.
            cp1.x = GeometryUtils.clampFloat(cp1.x, -scale, scale);
            // y is clamped to plus or minus 100 while x is clamped to plus or minus scale; e.g.
            // with scale 2, an x of 3.5 becomes 2, which later divides to 1.0.
            cp1.y = GeometryUtils.clampFloat(cp1.y, -100, 100);
            cp2.x = GeometryUtils.clampFloat(cp2.x, -scale, scale);
            cp2.y = GeometryUtils.clampFloat(cp2.y, -100, 100);

            // Hashing after clamping lets curves that clamp to the same points share one cache
            // entry.
            int hash = PathUtils.hashFloats(cp1.x, cp1.y, cp2.x, cp2.y);
            WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);
            Interpolator tempInterpolator = null;
            if (interpolatorRef != null) {
                tempInterpolator = interpolatorRef.get();
            }
            // A rebuild happens both when no entry exists and when the weakly held interpolator
            // has been collected.
            if (interpolatorRef == null || tempInterpolator == null) {
                // Dividing by scale turns the points into the unit-square coordinates that
                // PathInterpolatorCompat expects.
                interpolator = PathInterpolatorCompat.create(cp1.x / scale, cp1.y / scale, cp2.x / scale, cp2.y / scale);
                try {
                    cacheInterpolator(hash, new WeakReference<>(interpolator));
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Caching is only an optimization, so it is skipped on failure.
                }
            } else {
                interpolator = tempInterpolator;
            }
        } else {
            // Without both curve control points the keyframe falls back to the shared linear
            // interpolator.
            interpolator = LINEAR;
        }

        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        // Path control points are set after construction and stay null when the to or ti keys are
        // absent.
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    /** Parses a static keyframe that holds a single value. */
    public static <T> Keyframe<T> parseKeyframeSimple(
            JsonReader reader, float scale, FloatJsonParser<T> valueParser) throws IOException {
        // The value is read straight from the current token, with no surrounding keyframe object.
        T value = valueParser.parse(reader, scale);
        return new Keyframe<>(value);
    }
}
