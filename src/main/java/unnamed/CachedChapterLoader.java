package unnamed;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.NetRequest;

/**
 * Reads a voice album's cached chapter list file off the calling thread and hands it to the
 * listener as ChapterLoader does for a reply (VoiceCacheUtil.loadChapterList with a cache-first
 * policy).
 */
public class CachedChapterLoader extends ChapterLoader implements Runnable {
    public final int loadPolicy;
    /** Chapters handed back; -1 for all. */
    public final int pageSize;

    public CachedChapterLoader(String filePath, int loadPolicy, int pageSize, int bookId, int channel,
                               PluginRely.OnChapterLoadListener listener) {
        super(bookId, channel, filePath, listener);
        this.loadPolicy = loadPolicy;
        this.pageSize = pageSize;
    }

    @Override
    public void run() {
        String body;
        synchronized (VoiceCacheUtil.getLock()) {
            body = FILE.read(filePath);
        }
        // Only a cache-only load reports an unreadable file: otherwise the network request follows.
        deliver(body, pageSize, loadPolicy == NetRequest.CachePolicy.CACHE_ONLE.getCode());
    }
}
