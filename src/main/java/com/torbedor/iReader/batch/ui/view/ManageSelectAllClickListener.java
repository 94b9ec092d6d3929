/*
 * Toggles the manage view's select-all box on click. It then passes the box's resulting checked
 * state to the listener, if one is set.
 */
package com.torbedor.iReader.batch.ui.view;

import android.view.View;

public class ManageSelectAllClickListener implements View.OnClickListener {
    public final ManageView manageView;

    public ManageSelectAllClickListener(ManageView aView) {
        this.manageView = aView;
    }

    @Override
    public void onClick(View v) {
        ManageView.getSelectAllBox(manageView).toggle();
        if (ManageView.getListener(manageView) != null) {
            ManageView.getListener(manageView).onCheckedChanged(ManageView.getSelectAllBox(manageView).isChecked());
        }
    }
}
