/*
 * Theme click handler: selects the tagged ThemeEntry, passes it to the listener as type 1, and
 * reapplies brightness through the activity, whose context must be an ActivityBase.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.ThemeEntry;

public class WindowReadFont$6 implements View.OnClickListener {
    public final WindowReadFont window;

    public WindowReadFont$6(WindowReadFont font) {
        this.window = font;
    }

    @Override
    public void onClick(View view) {
        ThemeEntry themeEntry = (ThemeEntry) view.getTag();
        if (view != WindowReadFont.getSelectedThemeView(this.window)) {
            this.window.changeThemeSelected(themeEntry);
        }
        // Saved before the listener runs and written back after, so a theme change leaves the
        // auto-brightness setting as it was.
        boolean autoBrightness = ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness;
        if (WindowReadFont.getListener(this.window) != null) {
            WindowReadFont.getListener(this.window).onChange(themeEntry, 1);
        }
        ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(autoBrightness);
        ((ActivityBase) this.window.getContext()).setBrightnessToConfig();
    }
}
