/*
 * Static geometry helpers for vector drawing. They build a straight or cubic path, measure the
 * scale a matrix applies, trim a path to a start/end/offset window, cache screen density, hash
 * four floats, and compare two integer triples. The trim code reuses one static `PathMeasure` and
 * two scratch `Path` objects, and `getMatrixScale` reuses one float buffer; each call overwrites
 * that shared state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.support.annotation.Nullable;

import java.io.Closeable;

public final class PathUtils {
    public static float cachedDensity = -1.0f;
    public static final PathMeasure pathMeasure = new PathMeasure();
    public static final Path segmentPath = new Path();
    public static final Path tempSegmentPath = new Path();
    public static final float[] pointBuffer = new float[4];
    public static final float sqrt2 = (float) Math.sqrt(2.0d);

    /**
     * Control points are offsets from their endpoints: `c1` from `p1`, `c2` from `p2`. With `p1`
     * (0,0), `p2` (10,0), `c1` (2,3) and `c2` (-2,3), the curve's control points are (2,3) and
     * (8,3). A null or zero-length pair gives a straight line.
     */
    public static Path createCubicPath(PointF p1, PointF p2, PointF c1, PointF c2) {
        Path result = new Path();
        result.moveTo(p1.x, p1.y);
        if (c1 == null || c2 == null || (c1.length() == 0.0f && c2.length() == 0.0f)) {
            result.lineTo(p2.x, p2.y);
        } else {
            result.cubicTo(p1.x + c1.x, p1.y + c1.y, p2.x + c2.x, p2.y + c2.y, p2.x, p2.y);
        }
        return result;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception e) {
            }
        }
    }

    public static float getMatrixScale(Matrix matrix) {
        // The vector from (0,0) to (√2,√2) has length 2, so half its mapped length is the scale. A
        // uniform scale of 3 maps it to (3√2, 3√2), with hypot 6 and result 3; a pure rotation
        // leaves it at 1.
        pointBuffer[0] = 0.0f;
        pointBuffer[1] = 0.0f;
        pointBuffer[2] = sqrt2;
        pointBuffer[3] = sqrt2;
        matrix.mapPoints(pointBuffer);
        return ((float) Math.hypot(pointBuffer[2] - pointBuffer[0], pointBuffer[3] - pointBuffer[1])) / 2.0f;
    }

    public static void applyTrimPath(Path path, @Nullable TrimPathContent trimPath) {
        if (trimPath == null) {
            return;
        }
        // `start` and `end` arrive as percentages and `offset` is divided by 360, so all three
        // become fractions of the path length.
        float start = trimPath.getStart().getValue().floatValue() / 100.0f;
        float end = trimPath.getEnd().getValue().floatValue() / 100.0f;
        float offset = trimPath.getOffset().getValue().floatValue() / 360.0f;
        applyTrimPathValues(path, start, end, offset);
    }

    public static void applyTrimPathValues(Path path, float start, float end, float offset) {
        TraceHelper.beginSection("applyTrimPathIfNeeded");
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // No trimming happens when `start` is 1 and `end` is 0, when the path is shorter than 1
        // unit, or when the window spans within 0.01 of the whole path.
        if (start == 1.0f && end == 0.0f) {
            TraceHelper.endSection("applyTrimPathIfNeeded");
        } else if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            TraceHelper.endSection("applyTrimPathIfNeeded");
        } else {
            float start2 = start * length;
            float end2 = end * length;
            // Ordering the pair makes a reversed start and end select the same stretch.
            float start3 = Math.min(start2, end2);
            float end3 = Math.max(start2, end2);
            float offsetLength = offset * length;
            float start4 = start3 + offsetLength;
            float end4 = end3 + offsetLength;
            // Both ends are wrapped only when both overshoot; a single negative end is wrapped on
            // its own below. Wrapping uses `GeometryUtils.floorModFloat`.
            if (start4 >= length && end4 >= length) {
                start4 = GeometryUtils.floorModFloat(start4, length);
                end4 = GeometryUtils.floorModFloat(end4, length);
            }
            if (start4 < 0.0f) {
                start4 = GeometryUtils.floorModFloat(start4, length);
            }
            if (end4 < 0.0f) {
                end4 = GeometryUtils.floorModFloat(end4, length);
            }
            // An empty window after wrapping clears the path entirely.
            if (start4 == end4) {
                path.reset();
                TraceHelper.endSection("applyTrimPathIfNeeded");
                return;
            }
            if (start4 >= end4) {
                // When `start` passes `end` after wrapping, `start` is moved below zero so the
                // window crosses the path's origin; the negative part is added back from the tail
                // below.
                start4 -= length;
            }
            segmentPath.reset();
            pathMeasure.getSegment(start4, end4, segmentPath, true);
            // The trimmed range wraps around the end of the path
            if (end4 > length) {
                // For example, length 100 with a window of 80 to 120 takes 80–100 from the first
                // `getSegment` call, which clamps to the length, and 0–20 from this one.
                tempSegmentPath.reset();
                pathMeasure.getSegment(0.0f, end4 % length, tempSegmentPath, true);
                segmentPath.addPath(tempSegmentPath);
            } else if (start4 < 0.0f) {
                tempSegmentPath.reset();
                pathMeasure.getSegment(length + start4, length, tempSegmentPath, true);
                segmentPath.addPath(tempSegmentPath);
            }
            path.set(segmentPath);
            TraceHelper.endSection("applyTrimPathIfNeeded");
        }
    }

    public static float getDensity() {
        // The value -1 marks "not yet read", so density is fetched from system resources once and
        // cached.
        if (cachedDensity == -1.0f) {
            cachedDensity = Resources.getSystem().getDisplayMetrics().density;
        }
        return cachedDensity;
    }

    public static int hashFloats(float a, float b, float c, float d) {
        // Zero components are skipped and leave the hash unchanged. Each step is truncated to int,
        // so (1, 2, 0, 0) gives 527, then 527·31·2 = 32674.
        int result = a != 0.0f ? (int) (527 * a) : 17;
        if (b != 0.0f) {
            result = (int) (result * 31 * b);
        }
        if (c != 0.0f) {
            result = (int) (result * 31 * c);
        }
        if (d != 0.0f) {
            return (int) (result * 31 * d);
        }
        return result;
    }

    public static boolean isGreaterOrEqual(int x1, int x2, int x3, int y1, int y2, int y3) {
        // Compares lexicographically: the first elements decide unless equal, then the second,
        // then the third. (1,3,0) against (1,2,9) is true, and equal triples are true.
        if (x1 < y1) {
            return false;
        }
        if (x1 > y1) {
            return true;
        }
        if (x2 < y2) {
            return false;
        }
        if (x2 > y2) {
            return true;
        }
        return x3 >= y3;
    }
}
