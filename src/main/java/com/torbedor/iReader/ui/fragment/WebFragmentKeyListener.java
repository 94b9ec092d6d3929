/*
 * Dialog key listener for the web fragment: the back key finishes the fragment and is consumed.
 */
package com.torbedor.iReader.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class WebFragmentKeyListener implements DialogInterface.OnKeyListener {

    public final WebFragment fragment;

    public WebFragmentKeyListener(WebFragment webFragment) {
        this.fragment = webFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.finish();
            return true;
        }
        // Returning false for every other key leaves it to the dialog's default handling.
        return false;
    }

}
