package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.WindowReadBright;

public class CartoonBrightListener implements ListenerBright {
    public final ActivityCartoon cartoon;
    public final WindowReadBright brightWindow;
    
    public CartoonBrightListener(ActivityCartoon cartoon, WindowReadBright window) {
        this.cartoon = cartoon;
        this.brightWindow = window;
    }
    
    @Override
    public void onChangeBright(float bright) {
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            ActivityCartoon.getBrightnessController(cartoon).neightBrightnessTo(bright / 100);
            ActivityCartoon.getBrightnessController(cartoon).enableNeightAutoBrightness(false);
            brightWindow.onChangeSysSwitch(ConfigMgr.getInstance()
                    .getReadConfig().mEnableAutoBrightnessForNight);
        } else {
            ActivityCartoon.getBrightnessController(cartoon).brightnessTo(bright / 100);
            ActivityCartoon.getBrightnessController(cartoon).enableAutoBrightness(false);
            brightWindow.onChangeSysSwitch(ConfigMgr.getInstance()
                    .getReadConfig().mEnableAutoBrightness);
        }
        brightWindow.setEnableSysBright(false);
        cartoon.setBrightnessToConfig();
        ActivityCartoon.setBrightnessChanged(cartoon, true);
    }
    
    @Override
    public void onSwitchSys(boolean auto) {
        if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
            ActivityCartoon.getBrightnessController(cartoon).enableNeightAutoBrightness(auto);
        } else {
            ActivityCartoon.getBrightnessController(cartoon).enableAutoBrightness(auto);
        }
        // With auto on, the screen follows the system brightness. With auto off, the configured
        // value is applied again.
        if (auto) {
            cartoon.setBrightnessToSystem();
        } else {
            cartoon.setBrightnessToConfig();
        }
    }
    
    @Override
    public void onSwitchNight(boolean night) {
        
    }
}
