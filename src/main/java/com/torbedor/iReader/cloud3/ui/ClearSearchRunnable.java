/*
 * Resets the fragment's search UI. It empties the search field only when it holds text, hides the
 * search layout, and then hides the soft keyboard.
 */
package com.torbedor.iReader.cloud3.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * 清空
 */
public class ClearSearchRunnable implements Runnable {

    public final CloudFragment fragment;

    public ClearSearchRunnable(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Clearing only a non-empty field avoids a redundant text change on that field.
        if (!TextUtils.isEmpty(CloudFragment.getSearchEditText(fragment).getText())) {
            CloudFragment.getSearchEditText(fragment).setText("");
        }
        CloudFragment.getSearchLayout(fragment).setVisibility(View.GONE);
        fragment.hideSoftInput();
    }
}
