/*
 * Runnable that first clears the cloud manager's reserve-done flag and then, only if the owner has
 * a callback, either reports the shelf as loaded or starts cloud polling, depending on mode.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

public class ShelfLoadTask implements Runnable {

    public final int mode;
    public final BookShelfHolder owner;

    public ShelfLoadTask(BookShelfHolder owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        ShelfCloudManager.setReserveDone(owner.cloudManager, false);
        if (owner.callback != null) {
            // A mode below 1 notifies the callback and, when the network type is not -1, logs a
            // show event for the my_book page with status "unload".
            if (this.mode < 1) {
                owner.callback.onLoaded();
                if (DeviceInfor.getNetTypeImmediately(APP.getAppContext()) != -1){
                    EventMapData data = new EventMapData();
                    data.page_type = "my_book";
                    data.page_name = "我的书籍";
                    data.page_key = "";
                    data.cli_res_type = "show";
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("status", "unload");
                    data.ext = map;
                    Util.showEvent(data);
                }
            } else {
                // Polling needs the presenter's content view, so without a presenter or view
                // nothing further happens.
                if (owner.presenter != null && owner.presenter.getView() != null) {
                    owner.cloudManager.startPolling(owner.presenter.getView().getContentView(), owner.callback);
                }
            }
        }
    }
}
