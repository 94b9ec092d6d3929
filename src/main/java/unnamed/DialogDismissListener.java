package unnamed;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.view.widget.dialog.IDismissListener;

public class DialogDismissListener implements IDismissListener {
    public final NotWifiDownloadTask owner;

    public DialogDismissListener(NotWifiDownloadTask notWifiDownloadTask) {
        this.owner = notWifiDownloadTask;
    }

    /**
     * A dismiss without "continue" (flags[0] still false) declines downloading over mobile data:
     * the manager's downloads are paused.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface, Object obj) {
        if (!this.owner.flags[0]) {
            this.owner.owner.pauseAll();
        }
    }
}
