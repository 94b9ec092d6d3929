/*
 * Click handler for the font panel that chooses its action by view id: it opens font loading,
 * toggles the horizontal/vertical layout, or steps the font size.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

public class WindowReadFont$5 implements View.OnClickListener {
    public final WindowReadFont window;

    public WindowReadFont$5(WindowReadFont font) {
        this.window = font;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.goto_font_textview) {
            BEvent.event("Typeface1");
            WindowReadFont.getFontTool(this.window).tryLoadFont();
        } else if (view.getId() == R.id.read_style_h_v_layout) {
            // A layout mode of 0 or a missing font tool ignores the click.
            if ((WindowReadFont.getFontTool(this.window) != null) && (WindowReadFont.getLayoutMode(this.window) != 0)) {
                if (WindowReadFont.getLayoutMode(this.window) == 1) {
                    // The mode becomes 2 before changeHVLayout runs and stays 2 even when it
                    // returns false.
                    WindowReadFont.setLayoutMode(this.window, 2);
                    if (WindowReadFont.getFontTool(this.window).changeHVLayout(true)) {
                        WindowReadFont.getHvLayoutView(this.window).setSelected(true);
                        Util.setContentDesc(WindowReadFont.getHvLayoutView(this.window), "vertical_layout/on");
                        int i = 0;
                        // Deselects every style child except the last two; with 5 children,
                        // indexes 0 to 2 are cleared.
                        while (i < WindowReadFont.getStyleContainer(this.window).getChildCount() - 2) {
                            WindowReadFont.getStyleContainer(this.window).getChildAt(i).setSelected(false);
                            i += 1;
                        }
                        WindowReadFont.getDefaultLayoutView(this.window).setSelected(false);
                        if (WindowReadFont.getListener(this.window) != null) {
                            // Type 2 is the same code that WindowReadFont$7 sends for style
                            // clicks.
                            WindowReadFont.getListener(this.window).onChange(WindowReadFont.getCurrentStyle(this.window), 2);
                        }
                    }
                } else if ((WindowReadFont.getCurrentStyle(this.window) != null) && (!ConfigMgr.getInstance().getReadConfig().mUseStyle.equals(WindowReadFont.getCurrentStyle(this.window).styleName))) {
                    if (WindowReadFont.getListener(this.window) != null) {
                        WindowReadFont.getListener(this.window).onChange(WindowReadFont.getCurrentStyle(this.window), 2);
                    }
                    WindowReadFont.getHvLayoutView(this.window).setSelected(true);
                    Util.setContentDesc(WindowReadFont.getHvLayoutView(this.window), "vertical_layout/false");
                    WindowReadFont.getDefaultLayoutView(this.window).setSelected(false);
                }
            }
        } else if (view.getId() == R.id.font_size_minus) {
            // onAjust returns true when the size is already at a limit; then only the toast shows
            // and the size is not refreshed.
            if (this.window.onAjust(-1)) {
                APP.showToast(R.string.toast_font_reach_min);
            } else {
                WindowReadFont.refreshFontSize(this.window);
            }
        } else if (view.getId() == R.id.font_size_add) {
            if (this.window.onAjust(1)) {
                APP.showToast(R.string.toast_font_reach_max);
            } else {
                WindowReadFont.refreshFontSize(this.window);
            }
        }
    }
}
