/*
 * Message handler that also supplies a color as a packed ARGB int.
 */
package unnamed;

import android.support.annotation.ColorInt;

public interface ColorSource extends BaseMessageHandler {
    @ColorInt
    int getColor();
}
