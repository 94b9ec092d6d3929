/*
 * Handles the delete entry of the popup opened by CartoonBookMenuListener. It dismisses that popup
 * first, then passes the menu's chapter to the adapter listener's onItemStopped, skipping the call
 * when no listener is set.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;
import android.widget.PopupWindow;

public class CartoonBookDeleteListener implements View.OnClickListener {

    public final CartoonBookMenuListener menuListener;
    public final PopupWindow popupWindow;

    public CartoonBookDeleteListener(CartoonBookMenuListener menuListener, PopupWindow popupWindow) {
        this.menuListener = menuListener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        if (menuListener.adapter.listener != null) {
            menuListener.adapter.listener.onItemStopped(menuListener.book);
        }
    }
}
