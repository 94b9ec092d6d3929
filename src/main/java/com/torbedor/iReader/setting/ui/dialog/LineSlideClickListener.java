/*
 * Turns a click into onSlideClick on the Line_SlideText's slide listener, passing the
 * Line_SlideText itself rather than the clicked view; if no listener is set, the click is ignored.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.view.View;

public class LineSlideClickListener implements View.OnClickListener {
    public final Line_SlideText text;

    public LineSlideClickListener(Line_SlideText text) {
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        if (text.slideListener != null) {
            text.slideListener.onSlideClick(text);
        }
    }
}
