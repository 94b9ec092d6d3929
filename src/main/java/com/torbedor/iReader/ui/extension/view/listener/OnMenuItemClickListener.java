package com.torbedor.iReader.ui.extension.view.listener;

import android.view.View;

import unnamed.TextSpanInfo;

/**
 * Told when an entry of a text-span pop-up menu (e.g. the avatar editor's confirm menu) is
 * tapped, with the span the menu was opened for.
 */
public interface OnMenuItemClickListener {

    void onMenuItemClick(View view, TextSpanInfo span);
}
