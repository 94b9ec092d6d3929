/*
 * Connects the brightness window to the cartoon reader. Moving the slider stores a fraction
 * between 0 and 1 as the night or day brightness, depending on the current mode, switches off that
 * mode's auto setting, and applies the stored brightness. Toggling the switch sets the same mode's
 * auto flag and applies either the system brightness or the stored one.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadBrightNew;

public class CartoonBrightListener implements ListenerBright {
    public final ActivityCartoon cartoon;
    public final WindowReadBrightNew brightWindow;
    
    public CartoonBrightListener(ActivityCartoon cartoon, WindowReadBrightNew window) {
        this.cartoon = cartoon;
        this.brightWindow = window;
    }
    
    /** The slider moved: bright is its value, 0 to 100. */
    @Override
    public void onProgress(double value) {
        float bright = (float) value;
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            // The config stores a fraction, so a slider value of 40 is saved as 0.4.
            ConfigMgr.getInstance().getReadConfig().neightBrightnessTo(bright / 100);
            ConfigMgr.getInstance().getReadConfig().enableNeightAutoBrightness(false);
            // The window's switch is redrawn from the flag just cleared, so it shows auto as off.
            brightWindow.onChangeSysSwitch(ConfigMgr.getInstance()
                    .getReadConfig().mEnableAutoBrightnessForNight);
        } else {
            ConfigMgr.getInstance().getReadConfig().brightnessTo(bright / 100);
            ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(false);
            brightWindow.onChangeSysSwitch(ConfigMgr.getInstance()
                    .getReadConfig().mEnableAutoBrightness);
        }
        brightWindow.setEnableSysBright(false);
        // The value is applied from the config that was just written, and the activity is flagged
        // as having changed brightness.
        cartoon.setBrightnessToConfig();
        ActivityCartoon.setBrightnessChanged(cartoon, true);
    }
    
    @Override
    public void onSwitchSys(boolean auto) {
        // Night mode decides which of the two auto flags is changed.
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            ConfigMgr.getInstance().getReadConfig().enableNeightAutoBrightness(auto);
        } else {
            ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(auto);
        }
        if (auto) {
            cartoon.setBrightnessToSystem();
        } else {
            cartoon.setBrightnessToConfig();
        }
    }
    
    /** Brightness is applied as the slider moves; the touch itself changes nothing. */
    @Override
    public void onTouch(boolean isDown) {
    }

    public void onSwitchNight(boolean night) {
        
    }
}
