/*
 * Handles the keyboard's search action by hiding the soft keyboard and consuming the action. Other
 * actions return false and are left unconsumed. It starts no search itself.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final CloudFragment fragment;

    public SearchEditorActionListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.hideSoftInput();
            return true;
        }
        return false;
    }
}
