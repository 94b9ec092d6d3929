/*
 * Forwards a confirm tap to the CommonWindow's windowListener. The listener is read at click time,
 * so one set or cleared later takes effect, and null does nothing.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.View;

public class CommonWindowConfirmClickListener implements View.OnClickListener {

    public final CommonWindow window;

    public CommonWindowConfirmClickListener(CommonWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        CommonWindowListener listener = this.window.windowListener;

        if (listener != null) {
            listener.onConfirm();
        }
    }
}
