/*
 * Handles a click in the aliquot menu opened for a PreferenceListRightIcon. It reads the chosen
 * Aliquot from the clicked view's tag and stores its value string when the change listener accepts
 * it and the preference is persistent. It then closes the dialog.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.setting.ui.dialog.AliquotMenuDialog;

public class IconSlideListener implements ListenerSlideText {
    public final PreferenceListRightIcon icon;
    public final AliquotMenuDialog dialog;

    public IconSlideListener(PreferenceListRightIcon icon, AliquotMenuDialog dialog) {
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public void onSlideClick(View view) {
        Aliquot aliquot = (Aliquot) view.getTag();
        if (PreferenceListRightIcon.callValueChange(icon, aliquot.mAliquotValueString) && icon.isPersistent()) {
            icon.setValue(aliquot.mAliquotValueString);
        }
        // The dismissal is posted 100 ms later through the application handler and happens whether
        // or not the value was accepted.
        IreaderApplication.getInstance().getHandler().postDelayed(new DismissDialogRunnable(this), 100);
    }
}
