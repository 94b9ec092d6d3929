/*
 * Shows a security warning dialog saying the certificate check failed and asking whether to
 * continue, with continue and exit buttons whose listeners receive this runnable, and through it
 * the stored dialog and SslErrorHandler.
 */
package unnamed;

import android.webkit.SslErrorHandler;

public class SslErrorDialogRunnable implements Runnable {
    public final com.alipay.sdk.widget.j_2 dialog;

    public final SslErrorHandler handler;

    public SslErrorDialogRunnable(	com.alipay.sdk.widget.j_2 dialog, SslErrorHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        DialogHelper.createAndShowDialog(dialog.n,
                "安全警告", "安全連接證書校驗無效，將無法保證訪問資料的安全性，可能存在風險，請選擇是否繼續？",
                "繼續", new SslProceedListener2(this), "退出", new SslExitListener(this));
    }
}
