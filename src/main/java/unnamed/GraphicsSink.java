/*
 * Receiver for 2D points, 3D points and rectangles in float coordinates.
 */
package unnamed;

public interface GraphicsSink {

    void setPoint(float x, float y);
    void setPoint3D(float x, float y, float z);
    void setRect(float x1, float y1, float x2, float y2);
}
