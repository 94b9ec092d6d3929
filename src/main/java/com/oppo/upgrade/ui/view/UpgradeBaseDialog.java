package com.oppo.upgrade.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Base of the upgrade SDK's two-button dialogs: the positive button confirms, the negative one
 * and the back key cancel; the choice goes to the {@link IDialogListener}.
 */
public class UpgradeBaseDialog extends AlertDialog {

    /** The user's answer to an upgrade dialog. */
    public interface IDialogListener {
        void comfirm();

        void cancel();
    }

    protected final IDialogListener listener;

    public UpgradeBaseDialog(Context context, CharSequence positive, CharSequence negative, IDialogListener listener) {
        super(context);
        this.listener = listener;
        setButton(BUTTON_POSITIVE, positive, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (UpgradeBaseDialog.this.listener != null) {
                    UpgradeBaseDialog.this.listener.comfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, negative, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (UpgradeBaseDialog.this.listener != null) {
                    UpgradeBaseDialog.this.listener.cancel();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (UpgradeBaseDialog.this.listener != null) {
                    UpgradeBaseDialog.this.listener.cancel();
                }
            }
        });
    }
}
