/*
 * Reads and resets the stored mineAct values. getMineActBundle returns null until a mineActVersion
 * has been stored; otherwise it returns the URL, the description and a hasNew flag that is true
 * only for a non-empty description. notifyMineActUpdated clears the description first, so a later
 * bundle has hasNew false, and then sends message 910031.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;

public class MineActivityHelper {
    public static void notifyMineActUpdated() {
        clearMineActDesc();
        APP.sendMessage(910031, null);

    }

    public static Bundle getMineActBundle() {
        int mineActVersion = SPHelperTemp.getInstance().getInt("mineActVersion", -1);
        String mineActDescription = SPHelperTemp.getInstance().getString("mineActDesc", "");
        String mineActUrl = SPHelperTemp.getInstance().getString("mineActUrl", "");
        if (mineActVersion == -1) {
            return null;
        }
        Bundle out = new Bundle();
        out.putString("url", mineActUrl);
        out.putString("desc", mineActDescription);
        out.putBoolean("hasNew", !TextUtils.isEmpty(mineActDescription));

        return out;
    }


    public static void clearMineActDesc() {
        SPHelperTemp.getInstance().setString("mineActDesc", "");
    }
}
