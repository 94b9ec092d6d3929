package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.message.PushMeta;

/**
 * Names a push source code (the int that YdPushUtil.getLaunchIntent stamps on PushMeta.pushSource,
 * and YdPushUtil.getDefaultPushSource). SettingsFragment passes the name to the push-close prompt.
 * INFERRED from the push code, no table of names is in the tree: PushMeta.FROM_POPUP (0) is the
 * pop-up, PushMeta.FROM_NOTIFICATION_CENTER (1) the notification centre, 5 is what
 * JPushMessageReceiver passes; any other code (the default source included) is the system push
 * channel this device runs on, as PushManager2 selected it ("xiaomiPush", "oppoPush", ...).
 */
public class PushSourceHelper {

    /** The code JPushMessageReceiver hands to YdPushUtil.getLaunchIntent. */
    public static final int SOURCE_JPUSH = 5;

    public static final PushSourceHelper instance = new PushSourceHelper();

    public static PushSourceHelper getInstance() {
        return instance;
    }

    public String getSourceName(int source) {
        switch (source) {
            case PushMeta.FROM_POPUP:
                return "popup";
            case PushMeta.FROM_NOTIFICATION_CENTER:
                return "notification_center";
            case SOURCE_JPUSH:
                return "jpush";
            default:
                String pushName = PushManager2.getInstance().getPushName();
                return TextUtils.isEmpty(pushName) ? "push" : pushName;
        }
    }
}
