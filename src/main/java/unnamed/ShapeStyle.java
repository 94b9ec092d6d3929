/*
 * Plain holder for a shape's size, corner radius, stroke, elevation, colors, padding and child
 * gradient styles. Only size and padding have getters, and every other value is read straight from
 * the public fields.
 */
package unnamed;

import android.support.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class ShapeStyle {
    public int width;
    public int height;
    public GradientStyle background;
    public int radius;
    public int strokeWidth;
    public int elevation;
    @ColorInt public int strokeColor;
    /**
     * Stays null until assigned, so readers must handle a shape without gradient colors.
     */
    @ColorInt public int[] gradientColors = null;
    public boolean visible;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public final List<GradientStyle> children = new ArrayList<>();
    public int gravity = -1;

    public int getHeight() {
        return height;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getWidth() {
        return width;
    }
}
