/*
 * Lazily creates one push manager that picks a push registrar for the device. It forwards
 * register, unregister, alias, tag, token and enable calls to that registrar. The registrar is
 * chosen in the constructor and can later be swapped for the fallback one, with pushName recording
 * which registrar is active.
 */
package unnamed;

import android.os.Build;

import com.qihoo360.replugin.RePlugin;

public class PushManager2 {
    public String pushName;
    public PushRegistrar pushService;

    public static PushManager2 instance;

    public static PushManager2 getInstance() {
        if (instance == null) {
            synchronized (PushManager2.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (instance == null) {
                    instance = new PushManager2();
                }
            }
        }
        return instance;
    }

    public PushManager2() {
        selectPushService();
    }

    public void register() {
        // The constructor always sets pushService through selectPushService, so these forwards
        // have a registrar to call.
        pushService.register();
    }

    public void unregister() {
        pushService.unregister();
    }

    public String getToken() {
        // Returns an empty string rather than null when no registrar is set.
        return pushService == null ? "" : pushService.getToken();
    }

    public String getPushName() {
        return pushName;
    }

    public void enablePush() {
        if (pushService == null) selectPushService();
        pushService.enablePush();
    }

    /**
     * Branches are tested in order and the first match wins. The first needs a device check plus
     * an installed plugin; the third also needs API level N_MR1 (25) or higher, a PushHelper tag
     * and a plugin. A device matching none of them, or failing a branch's extra conditions, gets
     * the registrar of the else branch.
     */
    public final void selectPushService() {
        if (RomUtil.isHuaweiDevice() && RePlugin.isPluginInstalled("huaweiplug")) {
            pushService = new HuaweiPushRegistrar();
            pushName = "huaweiPush";
        } else if (RomUtil.isOppoDevice()) {
            pushService = new OppoPushRegistrar();
            pushName = "oppoPush";
        } else if (RomUtil.isVivoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && PushHelper.getInstance().hasTag("vivoPush")
                && RePlugin.isPluginInstalled("vivoplug")) {
            LogUtils3.info("VivoPush", "new VivoPush()");
            pushService = new VivoPushRegistrar();
            pushName = "vivoPush";
        } else {
            pushService = new XiaomiPushRegistrar();
            pushName = "xiaomiPush";
        }
    }

    public void useXiaomiPush() {
        // Replaces whatever registrar was selected with the same one the else branch of
        // selectPushService creates.
        pushService = new XiaomiPushRegistrar();
        pushName = "xiaomiPush";
    }

    public void setAlias(String alias) {
        pushService.setAlias(alias);
    }

    public void setTags(String[] tags) {
        pushService.setTags(tags);
    }
}
