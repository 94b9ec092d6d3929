/*
 * When run, shows a warning dialog that the network is not Wi-Fi, with cancel and
 * continue-download buttons. It works only when the current activity is an ActivityBase; otherwise
 * run does nothing. The result and dismiss listeners get this task before the dialog is shown, so
 * the owner, flag array and confirm action stored here are reachable from the user's choice.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;

public class NotWifiDownloadTask implements Runnable {

    public final boolean[] flags;
    public final DownloadTaskManager owner;
    public final Runnable onConfirm;

    public NotWifiDownloadTask(DownloadTaskManager owner, boolean[] flags, Runnable onConfirm) {
        this.owner = owner;
        this.flags = flags;
        this.onConfirm = onConfirm;
    }

    @Override
    public void run() {
        if (APP.getCurrActivity() != null
                && (APP.getCurrActivity() instanceof ActivityBase)) {
            ((ActivityBase) APP.getCurrActivity()).getAlertDialogController().setListenerResult(
                    new ReaderFooterListener(this));
            ((ActivityBase) APP.getCurrActivity()).getAlertDialogController().setDismissListener(
                    new DialogDismissListener(this));
            ((ActivityBase) APP.getCurrActivity()).getAlertDialogController()
                    .showDialog(APP.getCurrActivity(),
                            APP.getString(R.string.warn_network_not_wifi),
                            APP.getString(R.string.ask_tital), "取消", "继续下载", true,
                            true);
        }
    }

}
