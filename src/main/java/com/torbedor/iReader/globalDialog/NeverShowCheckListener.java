/*
 * Saves the checkbox state under PhoneTimeTipDialog.NEVER_SHOW_KEY, which showTipIfNeeded reads to
 * skip the tip, and reports a prompt_no click for both checking and unchecking.
 */
package com.torbedor.iReader.globalDialog;

import android.widget.CompoundButton;

import com.torbedor.iReader.DB.SPHelperTemp;

public final class NeverShowCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        SPHelperTemp.getInstance().setBoolean(PhoneTimeTipDialog.NEVER_SHOW_KEY, isChecked);
        PhoneTimeTipDialog.trackDialogClick("prompt_no");
    }
}
