package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

/**
 * Runs when the user refused a permission that a feature asked for (PermissionUtil2.checkPermission):
 * tells them, in a toast, what the permission is needed for. The system may still ask again later.
 */
public class PermissionDeniedAction implements Runnable {

    public final String from;
    public final String permission;

    public PermissionDeniedAction(String from, String permission) {
        this.from = from;
        this.permission = permission;
    }

    @Override
    public void run() {
        int text = R.string.zz_tip_msg_permission_text;
        if ("android.permission.READ_PHONE_STATE".equals(permission)) {
            text = R.string.zz_tip_msg_permission_phone;
        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)
                || "android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            text = R.string.zz_tip_msg_permission_sdcard;
        }
        APP.showToast(text);
    }
}
