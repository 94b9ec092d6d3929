/*
 * Handles the proceed button of an SSL error dialog. It passes the runnable's dialog and true to a
 * helper, logs an SSLProceed event under net, lets the runnable's inner handler proceed, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public class SslProceedListener2 implements DialogInterface.OnClickListener {
    public final SslErrorDialogRunnable handler;

    public SslProceedListener2(SslErrorDialogRunnable sslErrorDialogRunnable) {
        this.handler = sslErrorDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        com.alipay.sdk.widget.j_2.b(this.handler.dialog, true);
        CrashLogger.logMessage("net", "SSLProceed", "2");
        this.handler.handler.proceed();
        dialogInterface.dismiss();
    }
}
