/*
 * Builds alert dialogs whose two buttons are placed according to the platform version, and creates
 * and shows one with a title, message and fixed dismissal rules. createAndShowDialog calls
 * buildAlertDialog for the buttons, then adds the text and listeners before showing.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public class DialogHelper {
    /**
     * Computed once when the class loads; as a public static mutable field, it can be changed
     * later by other code, and buildAlertDialog reads it on every call.
     */
    public static boolean hasNewButtonOrder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    public static AlertDialog.Builder buildAlertDialog(Context context, String title,
                                                        String positiveButton,
                                                        DialogInterface.OnClickListener positiveListener,
                                                        String negativeButton,
                                                        DialogInterface.OnClickListener negativeListener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // From API 11 on, the two buttons are put into swapped slots.
        if (hasNewButtonOrder) {
            // A button is added only when its label is non-empty and its listener is non-null;
            // otherwise that slot is left without a button.
            if (!TextUtils.isEmpty(negativeButton) && (negativeListener != null)) {
                // In the swapped layout, the negative label and listener go into the positive slot
                // and the positive ones into the negative slot, so with "Cancel" and "OK" the
                // builder gets Cancel as positive and OK as negative.
                builder.setPositiveButton(negativeButton, negativeListener);
            }

            if (!TextUtils.isEmpty(positiveButton) && (positiveListener != null)) {
                builder.setNegativeButton(positiveButton, positiveListener);
            }
        }
        else {
            if (!TextUtils.isEmpty(positiveButton) && (positiveListener != null)) {
                builder.setPositiveButton(positiveButton, positiveListener);
            }

            if (!TextUtils.isEmpty(negativeButton) && (negativeListener != null)) {
                builder.setNegativeButton(negativeButton, negativeListener);
            }
        }

        return builder;
    }

    public static Dialog createAndShowDialog(Context context, String title, String msg,
                                             String positiveString,
                                             DialogInterface.OnClickListener positiveListener,
                                             String negativeString,
                                             DialogInterface.OnClickListener negativeListener) {

        final AlertDialog.Builder builder = buildAlertDialog(context, title,
                positiveString,
                positiveListener,
                negativeString,
                negativeListener);
        builder.setTitle(title);
        builder.setMessage(msg);

        final Dialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it, so only the buttons or the key listener
        // can close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener());

        try {
            dialog.show();
        } catch (Throwable t) {
            Logger2.logException("msp", t);
        }
        return dialog;
    }
}
