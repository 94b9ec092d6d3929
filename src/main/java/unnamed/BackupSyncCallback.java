/*
 * Handles the HTTP reply to a bookshelf backup request in two modes. For a manual backup (autoSync
 * false) it closes the progress dialog and shows either a network-error toast or a result toast
 * read from the JSON body, then records a finish click event. For an automatic sync it shows
 * nothing and, on a response, stores today's date under a per-user preference key.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.LOG;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupSyncCallback implements Callback {
    public final boolean autoSync;

    public BackupSyncCallback(BookshelfSyncManager manager, boolean autoSync) {
        this.autoSync = autoSync;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failures during automatic sync stay silent and leave the stored sync date unchanged.
        if (!this.autoSync) {
            APP.hideProgressDialog();
            APP.showToast(R.string.online_net_error_tip);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!this.autoSync) {
            APP.hideProgressDialog();
            try {
                JSONObject json = new JSONObject(response.body().string());
                // Code 0 counts as success; any other code shows the server's msg text.
                if (json.optInt("code") == 0) {
                    APP.showToast(R.string.bookshelf_sync_backup_success);
                } else {
                    APP.showToast(json.optString("msg"));
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only logged; the finish event below is still
                // sent.
                LOG.E("log", e.getMessage());
            }
            ArrayMap<String, String> arr_param = new ArrayMap<>();
            arr_param.put("page_type", "backup");
            arr_param.put("cli_res_type", "backup");
            arr_param.put("status", "finish");
            BEvent.clickEvent(arr_param, true, null);
            return;
        }
        // Prefixing the key with the user name gives each account its own last auto-sync date.
        SPHelperTemp.getInstance().setString(Account.getInstance().getUserName() + "_KEY_AUTO_SYNC_BOOK_DATE", DATE.getDateYMD());
    }
}
