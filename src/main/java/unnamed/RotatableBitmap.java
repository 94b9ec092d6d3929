/*
 * Pairs a bitmap with a rotation in degrees and builds a matrix that turns the bitmap about its
 * center and then shifts it back into positive coordinates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
    public Bitmap bitmap;
    public int rotation;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isSideways() {
        // Rotations of 90 or 270 give an odd quotient and count as sideways. Rotations of 0 or 180
        // do not. Integer division makes 45 count as not sideways.
        return (this.rotation / 90) % 2 != 0;
    }

    public int getRotatedWidth() {
        return isSideways() ? this.bitmap.getWidth() : this.bitmap.getHeight();
    }

    public int getRotatedHeight() {
        return isSideways() ? this.bitmap.getHeight() : this.bitmap.getWidth();
    }

    /**
     * Example: a 100x50 bitmap at 90 degrees is shifted by (-50,-25), rotated, then shifted by
     * (25,50). Its corner (-50,-25) lands at (50,0) and (50,25) lands at (0,100), filling a 50x100
     * area. Rotation 0 returns the identity matrix.
     */
    public Matrix buildMatrix() {
        Matrix matrix = new Matrix();
        if (this.rotation != 0) {
            matrix.preTranslate((float) (-(this.bitmap.getWidth() / 2)), (float) (-(this.bitmap.getHeight() / 2)));
            matrix.postRotate((float) this.rotation);
            matrix.postTranslate((float) (getRotatedHeight() / 2), (float) (getRotatedWidth() / 2));
        }
        return matrix;
    }
}
