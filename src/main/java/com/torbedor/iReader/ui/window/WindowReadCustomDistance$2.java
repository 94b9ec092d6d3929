/*
 * Loads the saved user spacing into the distance window's controls, runs the window's callback if
 * one is set, and shows a success toast. It does nothing when the user store has no top padding.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.LayoutConfig;
import com.torbedor.iReader.read.Config.StyleConfig;
import com.torbedor.iReader.read.Config.UserThemeConfig;

public class WindowReadCustomDistance$2 implements View.OnClickListener {
    public final WindowReadCustomDistance window;

    public WindowReadCustomDistance$2(WindowReadCustomDistance distance) {
        this.window = distance;
    }

    @Override
    public void onClick(View view) {
        UserThemeConfig userConfig = ConfigMgr.getInstance().getConfig_UserStore();
        if (!userConfig.hasPaddingTop()) {
            return;
        }
        // Fractions become integer steps: padding is multiplied by 100 and spacing by 10.
        // Math.rint rounds half to even, so a paddingLeft of 0.125 gives 12.5 and then 12.
        float topScaled = 100.0F * userConfig.paddingTopAlt;
        float bottomScaled = 100.0F * userConfig.paddingTop;
        float leftScaled = 100.0F * userConfig.paddingLeft;
        int top = (int) Math.rint(topScaled);
        int bottom = (int) Math.rint(bottomScaled);
        int leftRight = (int) Math.rint(leftScaled);
        int line = (int) Math.rint(10.0F * userConfig.lineSpace);
        int section = (int) Math.rint(10.0F * userConfig.sectSpace);
        // The first argument is cut by an int cast rather than rounded; the user's value goes
        // last.
        this.window.setLRDistance((int) (100.0F * LayoutConfig.marginHorizontalScaled), 0, 1, leftRight);
        this.window.setUpDistance((int) (100.0F * LayoutConfig.marginVerticalScaled), 0, 1, top);
        this.window.setBottomDistance((int) (100.0F * LayoutConfig.marginVerticalScaled), 0, 1, bottom);
        this.window.setLineDistance((int) (10.0F * StyleConfig.defaultLetterSpacing), 0, 1, line);
        this.window.setDuanDistance((int) (10.0F * StyleConfig.defaultMarginScale), 0, 1, section);
        if (WindowReadCustomDistance.getCallback(this.window) != null) {
            WindowReadCustomDistance.getCallback(this.window).run();
        }
        APP.showToast("设置成功");
    }
}
