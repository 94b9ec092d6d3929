package unnamed;

import android.content.DialogInterface;

import com.torbedor.iReader.ui.view.widget.dialog.IDismissListener;

public class DialogDismissListener implements IDismissListener {
    public final NotWifiDownloadTask owner;

    public DialogDismissListener(NotWifiDownloadTask notWifiDownloadTask) {
        this.owner = notWifiDownloadTask;
    }

    /**
     * Calls the outer owner's onCancel only when flags[0] is false.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface, Object obj) {
        if (!this.owner.flags[0]) {
            this.owner.owner.onCancel();
        }
    }
}
