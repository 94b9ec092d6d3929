/*
 * Holds the start and end points of a two-pointer gesture, plus a distance and an angle in
 * radians. trackPointers copies pointer 0 into the start point and pointer 1 into the end point.
 * computeDistance and computeAngle derive their values from those points and store them.
 * computeEndPoint works the other way, rebuilding the end point from the start, the angle and the
 * distance.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TwoFingerGestureTracker {
    public final PointF startPoint = new PointF();
    public final PointF endPoint = new PointF();
    public float distance;
    public float angle;// in radians

    public void setEndPoint(PointF endPoint) {
        // Coordinates are copied, so the caller's PointF is not kept or changed.
        this.endPoint.x = endPoint.x;
        this.endPoint.y = endPoint.y;
    }

    public void computeEndPoint() {
        // Polar to Cartesian offset from the start. Example: start (0,0), angle 0, distance 10
        // gives end (10,0).
        this.endPoint.x = startPoint.x + (float) Math.cos(angle) * distance;
        this.endPoint.y = startPoint.y + (float) Math.sin(angle) * distance;
    }

    public float computeDistance() {
        distance = NumberAndTouchUtil.distanceBetween(startPoint, endPoint);
        return this.distance;
    }

    public void trackPointers(MotionEvent event) {
        // Reads pointer indexes 0 and 1, so the event needs at least two pointers down.
        startPoint.x = event.getX(0);
        startPoint.y = event.getY(0);

        endPoint.x = event.getX(1);
        endPoint.y = event.getY(1);
    }

    public void setStartPoint(PointF startPoint) {
        this.startPoint.x = startPoint.x;
        this.startPoint.y = startPoint.y;
    }

    public float computeAngle() {
        angle = NumberAndTouchUtil.angleBetweenPoints(startPoint, endPoint);
        return this.angle;
    }
}
