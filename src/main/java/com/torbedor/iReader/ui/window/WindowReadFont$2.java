/*
 * Long-click listener that starts a repeating press on the previous button with -1 or on the next
 * button with +1.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

public class WindowReadFont$2 implements View.OnLongClickListener {
    public final WindowReadFont window;

    public WindowReadFont$2(WindowReadFont font) {
        this.window = font;
    }

    @Override
    public boolean onLongClick(View view) {
        if (view == WindowReadFont.getPrevButton(this.window)) {
            WindowReadFont.startLongPress(this.window, view, -1);
            return true;
        }
        if (view == WindowReadFont.getNextButton(this.window)) {
            WindowReadFont.startLongPress(this.window, view, 1);
        }
        // Returns true for any view, so long clicks on other views are consumed with no action.
        return true;
    }
}
