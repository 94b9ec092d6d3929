/*
 * Watches the search field. After each change it shows the clear button when there is text and
 * hides it otherwise, then passes the text to the fragment. The before and during callbacks do
 * nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框改变监听
 */
public class SearchTextWatcher implements TextWatcher {

    public final CloudFragment fragment;

    public SearchTextWatcher(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable becomes null text, which hides the clear button and is still forwarded
        // as null.
        String text = s == null ? null : s.toString();
        if (text == null || text.length() == 0) {
            // INVISIBLE keeps the button's space, so the layout does not shift as the button
            // appears and disappears.
            CloudFragment.getClearButton(fragment).setVisibility(View.INVISIBLE);
        } else {
            CloudFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
        }
        // The fragment is notified on every change, including one that empties the field.
        CloudFragment.onSearchTextChanged(fragment, text);
    }
}
