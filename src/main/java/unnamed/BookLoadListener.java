/*
 * Handles HTTP events for one ChapterDownloadTask2 and reads and writes that task's state only
 * through ChapterDownloadTask2's static accessors on host. On event 0 it removes the task's book
 * path from the manager, queue or downloader that matches the task type, and usually posts an APP
 * message. On event 5 it stores the content-type header and the path carried in obj, then passes
 * the path to dispatchResponse. On event 10 a redirect whose location mentions "hybrid" is sent to
 * the external link handler, and the request is cancelled. Every other event is ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.Entrance.ExternalLinkHandler;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.HttpRequest;
import com.torbedor.net.IHttpListener;

import java.util.HashMap;

public class BookLoadListener implements IHttpListener {
    public final ChapterDownloadTask2 host;
    /**
     * Key removed from BookDownloadManager and ChapterDownloadQueue when a redirect is diverted;
     * it is kept apart from the task's book path, which every other branch uses.
     */
    public final String url;

    public BookLoadListener(ChapterDownloadTask2 host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int event, Object obj) {
        switch (event) {
            // Event 0 picks the map to clear by task type. Types without their own branch, and
            // types 4 and 5 whose path does not end in .epub, fall through to the shared queue
            // removal and message 112 below the switch.
            case 0:
                switch (ChapterDownloadTask2.taskTypeOf(host)) {
                    case 1:
                        BookDownloadManager.getInstance().removeFromMap(ChapterDownloadTask2.bookPathOf(host));
                        APP.sendMessage(120, ChapterDownloadTask2.bookPathOf(host));
                        return;
                    case 4:
                    case 5:
                        if (ChapterDownloadTask2.bookPathOf(host).endsWith(".epub")) {
                            ChapterDownloadQueue.getInstance().removeFromMap(ChapterDownloadTask2.bookPathOf(host));
                            APP.sendMessage(-119, ChapterDownloadTask2.bookPathOf(host));
                            return;
                        }
                        break;
                    case 6:
                        BookDownloader.getInstance().removeFromMap(ChapterDownloadTask2.bookPathOf(host));
                        APP.sendMessage(119, ChapterDownloadTask2.bookPathOf(host));
                        return;
                    // Type 7 only drops the path from ChapterDownloader and posts no message.
                    case 7:
                        ChapterDownloader.getInstance().removeFromMap(ChapterDownloadTask2.bookPathOf(host));
                        return;
                    case 9:
                    case 10:
                    case 11:
                        // Types 9 to 11 clear no map; they pass the path to CartoonHeadManager
                        // with an empty first argument and false.
                        CartoonHeadManager.getInstance().finishHead("", ChapterDownloadTask2.bookPathOf(host), false);
                        return;
                    default:
                        break;
                }
                ChapterDownloadQueue.getInstance().removeFromMap(ChapterDownloadTask2.bookPathOf(host));
                APP.sendMessage(112, ChapterDownloadTask2.bookPathOf(host));
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                // Events 1 to 4, 6 to 9 and any unlisted value return without doing anything.
                return;
            // obj must be a String path here. The book path is set before dispatchResponse reads
            // it back through bookPathOf.
            case 5:
                // The content-type response header is stored through setChapterName before the
                // path is set.
                ChapterDownloadTask2.setChapterName(host, ChapterDownloadTask2.httpTaskOf(host).getResponseHeader("content-type"));
                ChapterDownloadTask2.setBookPath(host, (String) obj);
                ChapterDownloadTask2.dispatchResponse(host, ChapterDownloadTask2.bookPathOf(host));
                return;
            case 10:
                try {
                    // Only redirects are inspected. obj is then cast to a HashMap of headers; a
                    // value of another type throws ClassCastException, which the catch below logs.
                    if (ChapterDownloadTask2.httpTaskOf(host).isRedirect()) {
                        HashMap map = (HashMap) obj;
                        String str = (String) map.get("location");
                        // The test is case-insensitive, so a location containing "Hybrid" matches
                        // after toLowerCase; a null or empty location is skipped.
                        if (!StringUtils2.isEmpty(str) && str.toLowerCase().contains("hybrid")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(str));
                            // The link opens with a null first argument and the ORDER source. Then
                            // both download maps forget this.url, the progress dialog is hidden,
                            // and the HTTP task is cancelled.
                            ExternalLinkHandler.handleTorbedorScheme(null, intent, LoginEntrySource.ORDER);
                            BookDownloadManager.getInstance().removeFromMap(this.url);
                            ChapterDownloadQueue.getInstance().removeFromMap(this.url);
                            APP.hideProgressDialog();
                            ChapterDownloadTask2.httpTaskOf(host).cancel();
                        }
                    }
                } catch (Exception e) {
                    LOG.e(e);
                }
        }
    }
}
