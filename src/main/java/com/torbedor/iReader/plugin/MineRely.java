package com.torbedor.iReader.plugin;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountChangeNotifier;
import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.uploadicon.AvatarFrameInfo;
import com.torbedor.iReader.uploadicon.AvatarFrameManager;

/**
 * What the "mine" (personal) page relies on from the app: the signed-in user's avatar and avatar
 * frame, signing out, account change callbacks, the red points' last update times, the address of
 * the page's data and the upload of the user's daily tasks.
 */
public final class MineRely {

    /** Hears that a request of the page (e.g. the avatar frame) has finished. */
    public interface IRequestListener {
        void onLoadComplete();
    }

    private MineRely() {
    }

    public static String getUserAvatar() {
        return Account.getInstance().getAvatar();
    }

    /** The icon of the user's avatar frame, or "" when there is none or it has run out. */
    public static String getAvatarFrameUrl() {
        AvatarFrameInfo info = AvatarFrameManager.getInstance().loadInfo();
        if (info == null || info.avatarIcon == null) {
            return "";
        }
        if (!info.isFree && info.deadline > 0 && info.deadline * 1000 < System.currentTimeMillis()) {
            return "";
        }
        return info.avatarIcon;
    }

    public static void logout() {
        Account.getInstance().logout();
    }

    public static void addGlobalAccountChangeCallback(IAccountChangeCallback callback) {
        AccountChangeNotifier.getInstance().registerCallback(callback);
    }

    public static void removeGlobalAccountChangeCallback(IAccountChangeCallback callback) {
        AccountChangeNotifier.getInstance().unregisterCallback(callback);
    }

    /** Remembers when the red point under the key was last seen (now). */
    public static void setRedPointLastUpdateTime(String key) {
        SPHelperTemp.getInstance().setLong(key, System.currentTimeMillis());
    }

    /** The address with the app's common parameters, as the page's requests use it. */
    public static String getConversionUrl(String url) {
        return URL.appendURLParam(url);
    }

    /** Reports the user's daily tasks that could not be reported yet. */
    public static void uploadTasks() {
        TaskMgr.getInstance().uploadTasks();
    }
}
