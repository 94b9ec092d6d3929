/*
 * Handles the deny button of an SSL error dialog: it cancels the dialog, marks the host as not
 * allowed, logs the denial, records a canceled pay result and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

public class SslDeniedClickListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler2 owner;

    public SslDeniedClickListener(SslErrorHandler2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.cancel();
        SslAccessHelper.setSslAllowed(owner.host, false);
        CrashLogger.logMessage("net", "SSLDenied", "1");
        PayResultUtil.setResultMemo(PayResultUtil.getCanceledResult());
        owner.activity.finish();
    }
}
