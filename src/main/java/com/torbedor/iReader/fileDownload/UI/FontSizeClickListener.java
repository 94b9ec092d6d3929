/*
 * Reads a numeric font mode from the clicked view's tag and applies it to the font activity.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.text.TextUtils;
import android.view.View;

public class FontSizeClickListener implements View.OnClickListener {
    public final ActivityAllFont fontActivity;
    public FontSizeClickListener(ActivityAllFont font) {
        fontActivity = font;
    }
    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        String tag = obj != null ? obj.toString() : null;
        if (obj != null && TextUtils.isDigitsOnly(tag)) {
            try {
                // Integer.decode reads a leading zero as octal, so a tag of "010" gives mode 8. An
                // empty tag passes isDigitsOnly but throws here and is ignored, and so does an
                // out-of-range value.
                int fontMode = (Integer.decode(tag)).intValue();
                ActivityAllFont.applyFontMode(fontActivity, fontMode);
            } catch (NumberFormatException ex) {

            }
        }
    }
}
