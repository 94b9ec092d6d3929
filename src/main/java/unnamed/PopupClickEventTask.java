/*
 * When run, reports a "usPe_popup_click" behavior event with tg set to "0" and a pos value.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

public final class PopupClickEventTask implements Runnable {
    public final String position;
    public final String positionSource;

    public PopupClickEventTask(String position, String positionSource) {
        this.position = position;
        this.positionSource = positionSource;
    }

    @Override
    public void run() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tg", "0");
        // If position is null or empty, pos falls back to the permission code derived from
        // positionSource.
        params.put("pos", TextUtils.isEmpty(this.position) ? PermissionUtil2.getPermissionCode(this.positionSource) : this.position);
        BEvent.event("usPe_popup_click", params);
    }
}
