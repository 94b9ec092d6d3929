/*
 * Gives the shared image loader the picture of the digest that will be shown next. nextDigest
 * posts it to the main handler after choosing the current digest.
 */
package com.torbedor.iReader.sign;

import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.StringUtils2;

public class IconPreloadTask implements Runnable {
    public IconPreloadTask(SignController signController) {
        owner = signController;
    }

    @Override
    public void run() {
        // nextIndex wraps to 0, or to 1 when entry 0 has type 1, once the current index reaches
        // the last element.
        int indexToPreload = owner.nextIndex(owner.digestIndex);
        if (owner.getDigestList() != null) {
            if (indexToPreload >= 0 && indexToPreload <= owner.getDigestList().size() - 1) {
                DigestData digest = owner.getDigestList().get(indexToPreload);
                // Only type-0 digests with a non-empty picture address are fetched; the local file
                // path is derived from that address and no listener is attached.
                if (digest != null && digest.mDataType == 0 && !StringUtils2.isEmpty(digest.mPic)) {
                    String file = FileDownloadConfig.getDownloadFullIconPath(digest.mPic);
                    VolleyLoader.getInstance().get(digest.mPic, file, (ImageListener) null);
                }
            }
        }
    }

    public final SignController owner;
}
