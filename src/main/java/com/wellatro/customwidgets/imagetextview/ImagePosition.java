package com.wellatro.customwidgets.imagetextview;

/**
 * Where the image of an image-and-text widget sits relative to its text. The ordinal is the value
 * of the widgetImagePosition attribute.
 */
public enum ImagePosition {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /**
     * The position for an attribute value; LEFT for values out of range.
     */
    public static ImagePosition getPosition(int value) {
        ImagePosition[] values = values();
        return value >= 0 && value < values.length ? values[value] : LEFT;
    }
}
