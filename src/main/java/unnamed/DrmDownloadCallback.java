package unnamed;

import com.torbedor.iReader.core.drm.DrmPathHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;

public class DrmDownloadCallback implements HttpChannel {
    public final DrmTokenTask owner;

    public DrmDownloadCallback(DrmTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(int action, Object content) {
        // Only actions 0 and 5 are handled, and any other action is ignored. content is cast to
        // String, so another type throws.
        switch (action) {
            case 0:
                LOG.E("DRM", content == null ? "" : (String) content);
                // Fixed result code for a transport error, with the message taken from content.
                owner.resultCode = -9527;
                owner.errorMessage = content == null ? null : (String) content;
                owner.onFailed();
                break;
            case 5:
                // If the chapter file already exists and the download is not forced, it finishes
                // without parsing the response. Otherwise a token that was parsed and written
                // completes the task; anything else fails it.
                if (owner.isChapter() && !owner.forceDownload
                        && FILE.isExist(DrmPathHelper.getChapterPath(owner.bookId, owner.chapterId))) {
                    owner.onComplete();
                } else if (owner.parseResponse((String) content)) {
                    owner.onComplete();
                } else {
                    owner.onFailed();
                }
                break;
        }
    }
}
