/*
 * Click handler for continuing past an SSL error: it marks the owner as proceeded, logs the
 * choice, calls proceed on the stored handler and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 点击继续访问
 */
public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler2 outer;

    public SslProceedListener(SslErrorHandler2 errorHandler) {
        this.outer = errorHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SslAccessHelper.setProceeded(outer.owner, true);
        CrashLogger.logMessage("net", "SSLProceed", "1");
        outer.handler.proceed();
        dialog.dismiss();
    }
}
