/*
 * Style click handler: unless the clicked view is the default layout view, it selects the tagged
 * ThemeEntry, then passes that entry to the listener as type 2.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.read.Config.ThemeEntry;

public class WindowReadFont$7 implements View.OnClickListener {
    public final WindowReadFont window;

    public WindowReadFont$7(WindowReadFont font) {
        this.window = font;
    }

    @Override
    public void onClick(View view) {
        ThemeEntry themeEntry = (ThemeEntry) view.getTag();
        if (view != WindowReadFont.getDefaultLayoutView(this.window)) {
            this.window.changeStyleSelected(themeEntry);
        }
        if (WindowReadFont.getListener(this.window) != null) {
            WindowReadFont.getListener(this.window).onChange(themeEntry, 2);
        }
    }
}
