/*
 * Runnable that calls OpenBookSlientUploader.uploadFrom with the stored owner and map, but only
 * when Device.getNetType() is not -1 and the map is non-null.
 */
package unnamed;

import com.torbedor.iReader.app.Device;

import java.util.Map;

public class MapApplyTask implements Runnable {
    public final OpenBookSlientUploader owner;
    public final Map params;

    public MapApplyTask(OpenBookSlientUploader owner, Map params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        if (Device.getNetType() != -1 && params != null) {
            OpenBookSlientUploader.uploadFrom(owner, params);
        }

    }
}
