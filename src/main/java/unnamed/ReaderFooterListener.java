/*
 * Handles dialog footer events on behalf of a NotWifiDownloadTask. Type 12 closes the current
 * activity's dialog. Type 11 marks the download confirmed and runs the owner's onConfirm callback
 * when a network exists. Other types do nothing.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class ReaderFooterListener implements IDefaultFooterListener {
   public final NotWifiDownloadTask owner;

   public ReaderFooterListener(NotWifiDownloadTask owner) {
      this.owner = owner;
   }

   @Override
   public void onEvent(int type, Object data) {
      if (type == 12) {
         // Closing the dialog runs DialogDismissListener, which pauses the downloads.
         if (APP.getCurrActivity() instanceof ActivityBase) {
            ((ActivityBase) APP.getCurrActivity()).getAlertDialogController().dismiss();
         }
         return;
      }

      boolean confirmed = type == 11;
      if (confirmed) {
         // Both flags are set before the network check, so they stay set even when the toast ends
         // the call.
         owner.flags[0] = true;
         DownloadTaskManager.initialized = true;

         // -1: no network available
         if (Device.getNetType() == -1) {
            APP.showToast(R.string.reminder_update_fail);
            return;
         }

         Runnable onConfirm = owner.onConfirm;
         if (onConfirm != null) onConfirm.run();
      }
   }
}
