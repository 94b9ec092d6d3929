/*
 * Click listener for a CommonWindow whose onClick deliberately does nothing, so taps it receives
 * have no effect.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.View;

public class CommonWindowEmptyClickListener implements View.OnClickListener {

    public final CommonWindow window;

    public CommonWindowEmptyClickListener(CommonWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // 空点击监听器
    }
}
