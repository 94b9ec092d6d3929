/*
 * Writes a bitmap as PNG on a pool thread started by ImageLoader.saveBitmapToFile. It writes to a
 * ".part" file beside the target, then deletes any existing target and renames the part file into
 * place. Errors are logged and not rethrown.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileOutputStream;

public class SaveBitmapTask implements Runnable {
    public final ImageLoader loader;
    public final String path;
    public final Bitmap bitmap;

    public SaveBitmapTask(ImageLoader loader, String path, Bitmap bitmap) {
        this.loader = loader;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File file = new File(path);
        // Written beside and then moved in place, so a reader of the path never sees half a file.
        File part = new File(path + ".part");

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(part);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            if (file.exists()) {
                file.delete();
            }
            part.renameTo(file);

        } catch (Throwable e) {
            LOG.e(e);
        } finally {
            // Covers failures before the close in the try; closing an already closed
            // FileOutputStream has no effect.
            if (null != out) {
                try {
                    out.close();
                } catch (Exception e) {
                    LOG.e(e);
                }
            }
        }
    }
}
