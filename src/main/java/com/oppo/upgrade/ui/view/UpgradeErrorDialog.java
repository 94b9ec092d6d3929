package com.oppo.upgrade.ui.view;

import android.content.Context;

/**
 * Tells that the check or the download failed, with the reason; confirming tries again.
 */
public class UpgradeErrorDialog extends UpgradeBaseDialog {

    public UpgradeErrorDialog(Context context, String title, String message, IDialogListener listener) {
        super(context, context.getString(com.oppo.upgrade.demo.R.string.ok),
                context.getString(com.oppo.upgrade.demo.R.string.cancel), listener);
        setTitle(title);
        setMessage(message);
    }
}
