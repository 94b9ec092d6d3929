/*
 * Hides the progress dialog, then branches on the error code. For error code 31317 it shows an
 * alert with the account_bindphone_publish_danmu text and hands the button choice to
 * AccountLogoutTask. Any other code shows the stored message as a toast.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.app.APP;

public class BindPhoneDanmuTask implements Runnable {
    public final int errorCode;
    public final String message;

    public BindPhoneDanmuTask(DanmuApi danmuApi, int i, String str) {
        this.errorCode = i;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        APP.hideProgressDialog();
        if (errorCode == 31317) {
            LoginLauncher.showAlertDialog(APP.getString(R.string.ask_tital), APP.getString(R.string.account_bindphone_publish_danmu), R.array.alert_btn_account_bindphone, new AccountLogoutTask(this));
        } else {
            APP.showToast(message);
        }
    }
}
