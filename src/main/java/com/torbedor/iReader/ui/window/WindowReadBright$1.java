/*
 * Flips the window's system-brightness flag, reports the new value to its brightness listener,
 * then updates the switch to match.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

public class WindowReadBright$1 implements View.OnClickListener {
    public final WindowReadBright window;

    public WindowReadBright$1(WindowReadBright bright) {
        this.window = bright;
    }

    @Override
    public void onClick(View view) {
        WindowReadBright readBright = this.window;
        // Flipped first so both calls below see the new value; the listener is not null-checked
        // and must be set before a click.
        readBright.mEnableSysBright = !readBright.mEnableSysBright;
        WindowReadBright.getListenerBright(this.window).onSwitchSys(this.window.mEnableSysBright);
        this.window.onChangeSysSwitch(this.window.mEnableSysBright);
    }
}
