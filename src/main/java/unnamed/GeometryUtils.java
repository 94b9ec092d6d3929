/*
 * Collects static helpers for points, integer floor division and modulus, clamping, interpolation
 * and range checks. It also rebuilds an android Path from a PathShape's initial point and curves,
 * and filters list items by a name match.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.FloatRange;

import java.util.List;

public class GeometryUtils {


    public static PointF addPoints(PointF a, PointF b) {
        return new PointF(a.x + b.x, a.y + b.y);
    }


    /**
     * Modulus whose result takes the sign of the divisor, unlike Java's % operator.
     */
    public static int floorMod(int x, int y) {
        // For example, floorMod(-7, 3) uses floorDiv, which gives -3, so the result is -7 - 3 * -3
        // = 2; the % operator would give -1.
        return x - y * floorDiv(x, y);
    }

    /**
     * Clears dest, then walks the curves with cursor holding the previous end point, which the
     * straight-line test compares against. The path is closed only when pathShape reports it
     * closed.
     */
    public static void buildPath(PathShape pathShape, Path dest) {
        dest.reset();

        PointF initialPoint = pathShape.getInitialPoint();
        dest.moveTo(initialPoint.x, initialPoint.y);
        PointF cursor = new PointF(initialPoint.x, initialPoint.y);

        for (int i = 0; i < pathShape.getCurves().size(); i++) {
            PointTriple t = pathShape.getCurves().get(i);
            PointF cp1 = t.getStartPoint();
            PointF cp2 = t.getControlPoint();
            PointF end = t.getEndPoint();

            // Control points on the segment ends make a straight line
            if (cp1.equals(cursor) && cp2.equals(end)) {
                dest.lineTo(end.x, end.y);
            } else {
                dest.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, end.x, end.y);
            }

            cursor.set(end.x, end.y);
        }

        if (pathShape.isClosed()) dest.close();
    }

    /**
     * Both arguments are truncated toward zero first, so floorModFloat(-7.9f, 3.5f) computes
     * floorMod(-7, 3) = 2. Any y between -1 and 1 becomes 0, and the division then throws
     * ArithmeticException.
     */
    public static int floorModFloat(float x, float y) {
        return floorMod((int) x, (int) y);
    }


    /**
     * For example, floorDiv(-7, 3): integer division gives -2, the signs differ, and -2 * 3 is not
     * -7, so the result is -3. A y of 0 throws ArithmeticException.
     */
    public static int floorDiv(int x, int y) {
        int r = x / y;

        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return r;
    }

    /**
     * When min is greater than max, min is returned.
     */
    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }


    /**
     * Adds an entry to dest only when tester matches the element's name at location; the entry is
     * prefilter extended with that name as a key and bound to the element.
     */
    public static void collectMatching(Filter2 tester, int location, List<Filter2> dest, Filter2 prefilter, ListItem el) {
        if (tester.matches(el.getName(), location)) {
            Filter2 temp = prefilter.addKey(el.getName());
            Filter2 temp2 = temp.withElement(el);
            dest.add(temp2);
        }
    }

    public static double lerpDouble(double a, double b, @FloatRange(from = 0.0, to = 1.0) double t) {
        return a + t * (b - a);
    }

    /**
     * The cast truncates toward zero, so lerpInt(0, 3, 0.5f) gives 1, not 2.
     */
    public static int lerpInt(int a, int b, @FloatRange(from = 0.0, to = 1.0) float t) {
        return (int) (a + t * (b - a));
    }

    /**
     * Both bounds are inclusive.
     */
    public static boolean inRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    public static float lerpFloat(float a, float b, @FloatRange(from = 0.0, to = 1.0) float t) {
        return a + t * (b - a);
    }
}
