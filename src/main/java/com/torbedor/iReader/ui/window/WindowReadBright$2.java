/*
 * PDF variant of the system-brightness toggle: flips the flag, logs an event, tells the brightness
 * listener and updates the PDF switch.
 */
package com.torbedor.iReader.ui.window;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class WindowReadBright$2 implements View.OnClickListener {
    public final WindowReadBright window;

    public WindowReadBright$2(WindowReadBright bright) {
        this.window = bright;
    }

    @Override
    public void onClick(View view) {
        WindowReadBright readBright = this.window;
        readBright.mEnableSysBright = !readBright.mEnableSysBright;
        ArrayMap<String, String> eventMap = new ArrayMap<>();
        // The tg value records the new state, "1" for on and "0" for off.
        eventMap.put("tg", this.window.mEnableSysBright ? "1" : "0");
        BEvent.event("bkmu0703", eventMap);
        WindowReadBright.getListenerBright(this.window).onSwitchSys(this.window.mEnableSysBright);
        this.window.onChangeSysSwitchPDF(this.window.mEnableSysBright);
    }
}
