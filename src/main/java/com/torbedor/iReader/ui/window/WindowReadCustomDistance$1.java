/*
 * Click listener that closes its WindowReadCustomDistance window.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

public class WindowReadCustomDistance$1 implements View.OnClickListener {
    public final WindowReadCustomDistance window;

    public WindowReadCustomDistance$1(WindowReadCustomDistance distance) {
        this.window = distance;
    }

    @Override
    public void onClick(View view) {
        this.window.close();
    }
}
