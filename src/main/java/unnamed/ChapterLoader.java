package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.List;

/**
 * Receives a voice album's chapter list (VoiceCacheUtil.loadChapterList). A good reply
 * (body.detail.programList) is kept as the album's chapter list file and handed to the listener
 * on the main thread (ChapterLoadNotifier); a failed request goes to ChapterErrorRunnable and an
 * unreadable reply to ChapterLoadErrorTask.
 */
public class ChapterLoader implements HttpEventListener {
    public final int bookId;
    /** The album's channel (download type), handed back as the listener's type. */
    public final int catalogId;
    public final String filePath;
    public final PluginRely.OnChapterLoadListener listener;

    public ChapterLoader(int bookId, int catalogId, String filePath, PluginRely.OnChapterLoadListener listener) {
        this.bookId = bookId;
        this.catalogId = catalogId;
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data) {
        switch (event) {
            case 0:
                IreaderApplication.getInstance().getHandler().post(new ChapterErrorRunnable(this));
                break;
            case 5:
                String body = data == null ? null : data.toString();
                if (deliver(body, -1, true)) {
                    synchronized (VoiceCacheUtil.getLock()) {
                        FILE.createDirWithFile(filePath);
                        FILE.writeFile(body.getBytes(), filePath);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses a chapter list reply and posts it (at most pageSize chapters, all for -1); returns
     * false when it holds no list, after posting the error if reportError.
     */
    public final boolean deliver(String body, int pageSize, boolean reportError) {
        List<ChapterBean> chapters = body == null ? null : VoiceCacheUtil.parseChapterList(body);
        if (chapters == null) {
            if (reportError) {
                IreaderApplication.getInstance().getHandler().post(
                        new ChapterLoadErrorTask(this, new Exception("chapter list unreadable")));
            }
            return false;
        }
        for (ChapterBean bean : chapters) {
            bean.mBookId = bookId;
            bean.mType = catalogId;
        }
        if (pageSize > 0 && chapters.size() > pageSize) {
            chapters = chapters.subList(0, pageSize);
        }
        IreaderApplication.getInstance().getHandler().post(new ChapterLoadNotifier(this, body, chapters));
        return true;
    }
}
