/*
 * Runnable that loads one icon bitmap. It looks in the Volley cache under a path derived from the
 * URL and hands a usable cached bitmap straight to the callback. Otherwise it starts a download
 * through CoverImageListener, which is given this task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.view.widget.BitmapCallback;

public final class IconLoadTask implements Runnable {
    public final String url;
    public final BitmapCallback callback;

    public IconLoadTask(String url, BitmapCallback cb) {
        this.url = url;
        this.callback = cb;
    }

    @Override
    public void run() {
        // A null or empty URL does nothing at all, so the callback is never called in that case.
        if (!TextUtils.isEmpty(url)) {
            String path = PluginRely.getDownloadFullIconPathHashCode(url);
            Bitmap bm = VolleyLoader.getInstance().getCachedBitmap(path);
            // no usable cached bitmap: download it
            if (BitmapUtil.isInvalid(bm)) {
                PluginRely.volleyGetWh(new CoverImageListener(this), url, path, 0, 0, Bitmap.Config.RGB_565);
            } else if (callback != null) {
                callback.onBitmapLoaded(bm);
            }
        }
    }
}
