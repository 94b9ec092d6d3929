package unnamed;

import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;

/**
 * The reader's chapter order and download dispatcher as its helper tasks see it (the order
 * runnables and callbacks hold it as their owner). {@link SpecialBookDownloader} is the one
 * dispatcher; the static forwarders let those helpers reach its order and pack download steps.
 */
public abstract class ChapterOrderDispatcher {

    public static SpecialBookDownloader getInstance() {
        return SpecialBookDownloader.getInstance();
    }

    public abstract void handleReadOrder(ReadOrder readOrder, ResultCallback23 callback, boolean inQueue);

    public abstract void dispatchSingleDownload(ReadOrder readOrder, ResultCallback23 callback, boolean fetchUrlFirst);

    public abstract void dispatchChapPackDownload(BookCatalog bookCatalog, int bookId, String catalogPath,
            ChapPackFeeInfo feeInfo, ResultCallback23 callback, ChapPackDownloadTask.ProgressListener progressListener);

    public abstract void startChapPackTask(BookCatalog bookCatalog, ChapPackFeeInfo feeInfo, int bookId,
            ResultCallback23 callback, ChapPackDownloadTask.ProgressListener listener);

    /**
     * Carries on with a read order (after its fee step) on the owning dispatcher's single order
     * entry: a priced chapter not ordered yet gets its order page, the rest is downloaded.
     */
    public static void forwardReadOrder(ChapterOrderDispatcher owner, ReadOrder readOrder, ResultCallback23 callback, boolean inQueue) {
        owner.dispatchSingleDownload(readOrder, callback, inQueue);
    }

    /** Starts a chapter pack download on the owning dispatcher. */
    public static void forwardChapPackDownload(ChapterOrderDispatcher owner, BookCatalog bookCatalog, int bookId, String catalogPath,
            ChapPackFeeInfo feeInfo, ResultCallback23 callback, ChapPackDownloadTask.ProgressListener progressListener) {
        owner.dispatchChapPackDownload(bookCatalog, bookId, catalogPath, feeInfo, callback, progressListener);
    }

    /** Queues the pack task once its purchase went through. */
    public static void forwardChapPackTask(ChapterOrderDispatcher owner, BookCatalog bookCatalog, ChapPackFeeInfo feeInfo, int bookId,
            ResultCallback23 callback, ChapPackDownloadTask.ProgressListener listener) {
        owner.startChapPackTask(bookCatalog, feeInfo, bookId, callback, listener);
    }
}
