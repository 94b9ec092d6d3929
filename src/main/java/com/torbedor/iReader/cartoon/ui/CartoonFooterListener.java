/*
 * Handles a dialog's footer buttons. Type 1 returns without dismissing. Types 12 and 13 refresh
 * the page adapter when there is one and then dismiss. Every other type just dismisses.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class CartoonFooterListener implements IDefaultFooterListener {
    public final ActivityCartoon cartoon;
    
    public CartoonFooterListener(ActivityCartoon cartoon) {
        this.cartoon = cartoon;
    }
    
    @Override
    public void onEvent(int type, Object obj) {
        switch (type) {
        case 1:            
            // Returning here skips dismissDialog, so the dialog stays open.
            return;
        case 12:
        case 13:
            if (ActivityCartoon.getPageAdapter(cartoon) != null) {
                ActivityCartoon.getPageAdapter(cartoon).notifyDataSetChanged();
            } 
            break;
        default:
            break;
        }
        ActivityCartoon.dismissDialog(cartoon);
    }
}
