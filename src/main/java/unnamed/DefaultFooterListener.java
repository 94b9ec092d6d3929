/*
 * Dialog footer listener. Event type 11 runs the supplied action. If no action was given, it opens
 * the app's system settings page and records a click event instead. Every other event type exits
 * the app.
 */
package unnamed;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.HashMap;

public final class DefaultFooterListener implements IDefaultFooterListener {

    public final Runnable action;

    public DefaultFooterListener(Runnable runnable) {
        action = runnable;
    }

    @Override
    public void onEvent(int type, Object arg) {
        boolean onClick = (type == 11);
        if (onClick) {
            if (action != null) {
                action.run();
            } else {
                PermissionUtil2.openAppSettings(APP.getCurrActivity(), APP.getPackageName());
                // The click event is sent with fixed tg and pos values of "1".
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("tg", "1");
                eventMap.put("pos", "1");
                BEvent.event("usPe_popup_click", eventMap);
            }
        } else {
            APP.onAppExit();
        }
    }
}
