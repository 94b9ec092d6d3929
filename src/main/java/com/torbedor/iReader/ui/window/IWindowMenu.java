package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * Taps and long presses on the entries of a reading menu.
 */
public interface IWindowMenu {

    void onClickItem(MenuItem item, View view);

    void onLongClickItem(MenuItem item, View view);
}
