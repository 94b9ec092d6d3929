package unnamed;

import com.torbedor.iReader.core.drm.DrmFiles;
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
                DrmTokenTask.setResultCode(owner, -9527);
                DrmTokenTask.setErrorMessage(owner, content == null ? null : (String) content);
                owner.complete();
                break;
            case 5:
                // If the chapter file already exists and the download is not forced, it finishes
                // without parsing the response.
                if (DrmTokenTask.isChapterToken(owner) && !DrmTokenTask.isForceDownload(owner)
                        && FILE.isExist(DrmFiles.getFilePath(owner.bookId, DrmTokenTask.getChapterId(owner)))) {
                    DrmTokenTask.notifyFinish(owner);
                } else if (DrmTokenTask.parseTokenResponse(owner, (String) content)) {
                    DrmTokenTask.notifyFailure(owner);
                } else {
                    owner.complete();
                }
                break;
        }
    }
}
