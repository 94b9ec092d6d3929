/*
 * Forwards each check-state change of a three-state box to the manage view's listener, and does
 * nothing when no listener is set.
 */
package com.torbedor.iReader.batch.ui.view;

public class ManageCheckListener implements ThreeStateCheckBox.OnCheckStateListener {

    public final ManageView manageView;

    public ManageCheckListener(ManageView aView) {
        this.manageView = aView;
    }

    @Override
    public void onCheckStateChanged(boolean isChecked) {
        if (ManageView.getListener(manageView) != null) {
            ManageView.getListener(manageView).onCheckedChanged(isChecked);
        }
    }
}
