/*
 * Holds one shared color int, parsed from its hex string when the class loads.
 */
package unnamed;

import android.graphics.Color;

/**
 * 颜色常亮类
 */
public class ColorConstants {

    public static int redColor = Color.parseColor("#ffed2626");
}
